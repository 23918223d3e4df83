/*
 * Draws a drawable resource as a Material3 Icon. It takes the vector path when the resource's
 * string value ends in .xml and the painter path otherwise. Icon opens a restart group, merges the
 * caller's change flags with its own composer.changed checks, and skips the body when nothing
 * changed and the composer can skip. On the composing path it applies defaults, reads the resource
 * into a remembered TypedValue and emits one of two replace groups. It then registers an
 * OptimizedIconContent so the runtime can call Icon again.
 */
package app.ui.components;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import strings.StringUtil;

public abstract class OptimizedIcon {
    /**
     * flags holds one three-bit change slot per parameter, starting at bit 1, with masks 6, 48,
     * 384 and 3072. In flags2, bit 2 swaps the modifier for Modifier.Companion, bit 4 forces the
     * third slot and bit 8 swaps the tint for Color.Unspecified.
     */
    public static final void Icon(int resId, Modifier iconModifier, long iconTint, Composer composer, int flags, int flags2) {
        composer = composer.startRestartGroup(1564115157);
        // Initial flag adjustments
        int newFlags = (flags & 6) != 0 ? flags : ((composer.changed(resId) ? 4 : 2) | flags);

        // A slot the caller already filled is kept, and an empty slot is filled by asking the
        // composer. For example, with flags 0 an unchanged modifier adds 16 and a changed one adds
        // 32, while flags2 bit 2 forces 48 instead.
        boolean customModifier = (flags2 & 2) != 0;
        if (!customModifier) {
            newFlags |= (flags & 48) != 0 ? 0 : (composer.changed(iconModifier) ? 32 : 16);
        } else {
            newFlags |= 48;
        }

        boolean customTint = (flags2 & 4) != 0;
        int tintMask = customTint ? 384 : (flags & 384) != 0 ? 0 : (composer.changed((Object) null) ? 256 : 128);
        newFlags |= tintMask;

        boolean iconTintFlag = (flags2 & 8) != 0;
        int tintFlag = iconTintFlag ? 3072 : (flags & 3072) != 0 ? 0 : (composer.changed(iconTint) ? 2048 : 1024);
        newFlags |= tintFlag;

        Modifier finalModifier = iconModifier;
        long finalTint = iconTint;
        // 1171 is 1+2+16+128+1024. The test passes only when bit 0 is clear and every slot has its
        // "same" bit. For example, resId same (2) plus a default modifier (48) plus 128 plus 1024
        // masks to 1170, so the body skips. A changed resId (4) gives 1168, and bit 0 gives 1171;
        // either forces composition.
        if ((newFlags & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults apply only on the composing path; the skip path hands the incoming modifier
            // and tint to the restart lambda as they are.
            finalModifier = customModifier ? Modifier.Companion : iconModifier;
            finalTint = iconTintFlag ? Color.Companion.getUnspecified_0d7_KjU() : iconTint;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1564115157, newFlags, -1, "com.selrario.core.ui.components.OptimizedIcon (OptimizedIcon.kt:19)");
            }

            // Resources are read through LocalContext, so the lookup follows the context of the
            // current composition.
            Resources res = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getResources();
            // The TypedValue is remembered in its own replace group, so one instance is reused
            // across recompositions and refilled by getValue each time.
            composer.startReplaceGroup(2002852730);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TypedValue();
                composer.updateRememberedValue(rememberedValue);
            }
            TypedValue typedValue = (TypedValue) rememberedValue;
            composer.endReplaceGroup();

            res.getValue(resId, typedValue, true);
            // string may be null, and null sends the resource to the painter branch.
            CharSequence pathName = typedValue.string;

            // A non-null string ending in .xml takes the vector branch, and anything else goes to
            // painterResource. The two branches use different group keys.
            if (pathName != null && StringUtil.endsWith(pathName, ".xml")) {
                composer.startReplaceGroup(1959027927);
                // Slots are moved to match Icon's parameters. (newFlags<<3)&896 moves the modifier
                // into the third slot, and (newFlags>>3)&112 moves the third slot, built from
                // changed(null), into the null contentDescription slot. The tint slot stays at
                // 7168, and resId shifts into vectorResource's second slot.
                IconKt.Icon_ww6aTOc(
                        VectorResources_androidKt.vectorResource(ImageVector.Companion, resId, composer, (newFlags << 3) & 112 | 6),
                        (String) null,
                        finalModifier,
                        finalTint,
                        composer,
                        ((newFlags << 3) & 896) | ((newFlags >> 3) & 112) | (newFlags & 7168),
                        0
                );
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1959234728);
                // The painter branch keeps resId's slot at bits 1 to 3 (mask 14) because resId is
                // painterResource's first argument; Icon's slots are remapped as in the vector
                // branch.
                IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(resId, composer, newFlags & 14),
                        (String) null,
                        finalModifier,
                        finalTint,
                        composer,
                        ((newFlags >> 3) & 112) | ((newFlags << 3) & 896) | (newFlags & 7168),
                        0
                );
                composer.endReplaceGroup();
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // endRestartGroup may return null. When it returns a scope, the lambda reruns Icon with
        // the resolved modifier and tint but with the caller's own flag words.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new OptimizedIconContent(resId, finalModifier, finalTint, flags, flags2));
        }
    }
}
