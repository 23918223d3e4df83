/*
 * Thin static calls into the window insets controller and the animation controller, using fixed
 * alpha, progress, mask and duration values.
 */
package platform.compat;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class InsetsCompat {
    public static void setInsetsAndAlpha(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        // Alpha 1.0 keeps the controlled bars fully opaque, and 0.0 sets the animation fraction to
        // its start.
        windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }

    // Mask 24 covers the light status bar and light navigation bar flags.
    public static void setLightSystemBars(WindowInsetsController windowInsetsController, int i) {
        windowInsetsController.setSystemBarsAppearance(i, 24);
    }

    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int i, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener windowInsetsAnimationControlListener) {
        // Duration -1 means the animation has no preset duration, and null gives it no
        // interpolation curve.
        windowInsetsController.controlWindowInsetsAnimation(i, -1L, null, cancellationSignal, windowInsetsAnimationControlListener);
    }
}
