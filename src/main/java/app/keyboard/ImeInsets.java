/*
 * Supplies the window insets for keyboard (IME) padding in Compose. On API 30 and later it returns
 * the platform's IME insets directly. On older versions it reads where the keyboard animation
 * starts and ends, runs a remembered animation block keyed on those values, and returns the shared
 * static ImeInsetsState. Both static fields are created once at class load, so every caller gets
 * the same ImeInsetsState instance.
 */
package app.keyboard;

import android.os.Build;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

public abstract class ImeInsets {
    public static final CubicBezierEasing easing;
    public static final ImeInsetsState imeInsets;

    /**
     * Must be called during composition. In both branches each start-group call is matched by an
     * end-group call before returning, so the composer's group nesting stays balanced.
     */
    public static final WindowInsets getImeWindowInsets(Composer composer) {
        WindowInsets windowInsets;
        composer.startReplaceGroup(2091081562);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2091081562, 0, -1, "com.chat.keyboard.api.getImeWindowInsets (ImePaddingExt.kt:40)");
        }
        if (Build.VERSION.SDK_INT >= 30) {
            composer.startReplaceGroup(-489539041);
            windowInsets = WindowInsets_androidKt.getIme(WindowInsets.Companion, composer, 6);
            composer.endReplaceGroup();
        } else {
            // Before API 30 the IME height is followed through an animated state.
            composer.startReplaceGroup(-489470283);
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            WindowInsets.Companion companion = WindowInsets.Companion;
            // Both bottoms are read in pixels through the current density. The target is where the
            // keyboard animation ends and the source is where it began.
            int insetsValue = WindowInsets_androidKt.getImeAnimationTarget(companion, composer, 6).getBottom(density);
            int insetsValue2 = WindowInsets_androidKt.getImeAnimationSource(companion, composer, 6).getBottom(density);
            Integer num = insetsValue;
            composer.startReplaceGroup(1092597448);
            // The block is rebuilt only when either bottom changed since the last composition or
            // nothing was remembered yet; otherwise the same instance is reused.
            boolean changed = composer.changed(insetsValue2) | composer.changed(insetsValue);
            Object value = composer.rememberedValue();
            if (changed || value == Composer.Companion.getEmpty()) {
                value = new KeyboardHeightAnimation(insetsValue2, insetsValue);
                composer.updateRememberedValue(value);
            }
            Function2 block = (Function2) value;
            composer.endReplaceGroup();
            // Only the target bottom is the effect key, so the effect is cancelled and relaunched
            // when the target changes, not when only the source changes.
            EffectsKt.LaunchedEffect(num, block, composer, 0);
            composer.endReplaceGroup();
            // Pre-30 callers all receive this one shared static object rather than fresh platform
            // insets.
            windowInsets = imeInsets;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return windowInsets;
    }

    static {
        ImeInsetsState imeInsetsState = new ImeInsetsState();
        imeInsets = imeInsetsState;
        // Control points (0.25, 0.1) and (0.25, 1.0) give a curve that speeds up early and eases
        // out at the end.
        easing = new CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f);
    }
}
