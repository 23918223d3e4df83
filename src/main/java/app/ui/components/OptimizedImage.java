/*
 * Draws a drawable resource with the foundation Image composable. It takes the vector path when
 * the resource's string value ends in .xml and the painter path otherwise. Image opens a restart
 * group, fills each empty change slot from composer.changed, and skips the body when the slot mask
 * shows no change and the composer can skip. Otherwise it applies defaults, reads the resource
 * into a remembered TypedValue and emits one of two replace groups. Ending the group registers an
 * OptimizedImageContent that carries the values used.
 */
package app.ui.components;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import strings.StringUtil;

public abstract class OptimizedImage {
    /**
     * expectedChangedBits holds three-bit slots from bit 1 upward for resId, modifier,
     * contentDescription, alignment, contentScale, alpha and colorFilter. In addedChangedBits, bit
     * 4 marks the contentDescription default, bit 16 the contentScale default and bit 64 the
     * colorFilter default.
     */
    public static final void Image(int resId, Modifier modifier, String contentDescription, Alignment alignment,
                                   ContentScale contentScale, float alpha, ColorFilter colorFilter,
                                   Composer composer, int expectedChangedBits, int addedChangedBits) {
        Composer composerInstance = composer.startRestartGroup(2120763885);
        int changedBits = expectedChangedBits;
        // A slot the caller already set is kept, and an empty slot gets 4 when the composer sees a
        // change and 2 otherwise. The modifier slot therefore gets 32 or 16.
        if ((expectedChangedBits & 6) == 0) {
            changedBits |= composerInstance.changed(resId) ? 4 : 2;
        }
        if ((expectedChangedBits & 48) == 0) {
            changedBits |= composerInstance.changed(modifier) ? 32 : 16;
        }

        boolean contentDescChanged = (addedChangedBits & 4) != 0;
        boolean contentScaleChanged = (addedChangedBits & 16) != 0;
        boolean colorFilterChanged = (addedChangedBits & 64) != 0;

        String contentDesc = contentDescription;
        if (contentDescChanged) {
            changedBits |= 384;
        } else if ((expectedChangedBits & 384) == 0) {
            changedBits |= composerInstance.changed(contentDescription) ? 256 : 128;
        }

        // Alignment and alpha are fixed values, so their bits are always marked static
        int modifiedBits = changedBits | 3072;
        ContentScale resolvedContentScale = contentScale;
        if (contentScaleChanged) {
            modifiedBits |= 24576;
        } else if ((expectedChangedBits & 24576) == 0) {
            modifiedBits |= composerInstance.changed(contentScale) ? 16384 : 8192;
        }

        // 196608 fills both bits of the alpha slot, bits 16 and 17.
        modifiedBits |= 196608;
        ColorFilter resolvedColorFilter = colorFilter;
        if (colorFilterChanged) {
            modifiedBits |= 1572864;
        } else if ((expectedChangedBits & 1572864) == 0) {
            modifiedBits |= composerInstance.changed(colorFilter) ? 1048576 : 524288;
        }

        Alignment resolvedAlignment;
        // 599187 is bit 0 plus the "same" bit of all seven slots. For example, resId 2, modifier
        // 16, description default 384, the fixed 3072, contentScale 8192, the fixed 196608 and
        // colorFilter 524288 mask to 599186, so the body skips. A changed colorFilter (1048576)
        // drops 524288 and forces composition.
        if ((599187 & modifiedBits) == 599186 && composerInstance.getSkipping()) {
            composerInstance.skipToGroupEnd();
            // The skip path keeps the caller's alignment, description, scale and filter for the
            // restart lambda.
            resolvedAlignment = alignment;
        } else {
            // The default bits clear the description to null, switch the scale to ContentScale.Fit
            // and clear the filter. On this path the alignment is always Center, whatever was
            // passed.
            if (contentDescChanged) {
                contentDesc = null;
            }
            resolvedAlignment = Alignment.Companion.getCenter();
            resolvedContentScale = contentScaleChanged ? ContentScale.Companion.getFit() : resolvedContentScale;
            if (colorFilterChanged) {
                resolvedColorFilter = null;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2120763885, modifiedBits, -1, "com.selrario.core.ui.components.OptimizedImage (OptimizedImage.kt:25)");
            }

            Resources resources = composerInstance.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getResources();
            // The TypedValue is remembered in its own replace group, so one instance is refilled
            // by getValue on each composition instead of being allocated again.
            composerInstance.startReplaceGroup(-2063507316);
            Object rememberedValue = composerInstance.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TypedValue();
                composerInstance.updateRememberedValue(rememberedValue);
            }
            TypedValue typedValue = (TypedValue) rememberedValue;
            composerInstance.endReplaceGroup();

            resources.getValue(resId, typedValue, true);
            CharSequence resourcePath = typedValue.string;

            // A null string, or one without the .xml suffix, goes to painterResource. Each branch
            // has its own group key.
            if (resourcePath != null && StringUtil.endsWith(resourcePath, ".xml")) {
                composerInstance.startReplaceGroup(455921743);
                // Image takes the image first, so the modifier and contentDescription slots swap
                // places through (<<3)&896 and (>>3)&112. The slots for alignment, scale, alpha
                // and filter (masks 7168, 57344, 458752 and 3670016) keep their positions. resId
                // shifts into vectorResource's second slot.
                ImageKt.Image(
                        VectorResources_androidKt.vectorResource(ImageVector.Companion, resId, composerInstance, (modifiedBits << 3) & 112 | 6),
                        contentDesc,
                        modifier,
                        resolvedAlignment,
                        resolvedContentScale,
                        1.0f,
                        resolvedColorFilter,
                        composerInstance,
                        ((modifiedBits << 3) & 896) | ((modifiedBits >> 3) & 112) | (modifiedBits & 7168) | (57344 & modifiedBits) | (458752 & modifiedBits) | (modifiedBits & 3670016),
                        0
                );
                composerInstance.endReplaceGroup();
            } else {
                composerInstance.startReplaceGroup(456245600);
                // The painter branch keeps resId's slot at bits 1 to 3 (mask 14) for
                // painterResource's first argument and remaps the Image slots exactly as the
                // vector branch does.
                ImageKt.Image(
                        PainterResources_androidKt.painterResource(resId, composerInstance, modifiedBits & 14),
                        contentDesc,
                        modifier,
                        resolvedAlignment,
                        resolvedContentScale,
                        1.0f,
                        resolvedColorFilter,
                        composerInstance,
                        ((modifiedBits >> 3) & 112) | ((modifiedBits << 3) & 896) | (modifiedBits & 7168) | (modifiedBits & 57344) | (modifiedBits & 458752) | (modifiedBits & 3670016),
                        0
                );
                composerInstance.endReplaceGroup();
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            // After composing, the restart lambda records alpha 1.0f, the value passed to Image;
            // on the skip path the caller's alpha is kept.
            alpha = 1.0f;
        }

        // The lambda receives the resolved values but the caller's unmodified flag words, so
        // defaults are applied again on each rerun.
        ScopeUpdateScope scopeUpdateScope = composerInstance.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new OptimizedImageContent(resId, modifier, contentDesc, resolvedAlignment, resolvedContentScale, alpha, resolvedColorFilter, expectedChangedBits, addedChangedBits));
        }
    }
}
