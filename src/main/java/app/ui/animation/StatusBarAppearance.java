/*
 * Turns off the light appearance of the system bars for an activity's window. Kind 0 changes only
 * the navigation bar, and any other kind changes the status bar first and then the navigation bar.
 */
package app.ui.animation;

import android.app.Activity;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.core.view.WindowCompat;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StatusBarAppearance implements Function0 {
    public final int kind;
    public final ComponentActivity activity;

    public StatusBarAppearance(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Activity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        Window window = null;
        switch (kind) {
            case 0:
                // A null activity, or an activity without a window, makes this kind do nothing.
                if (activity != null) {
                    window = activity.getWindow();
                }
                if (window != null) {
                    WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(false);
                }
                return unit;
            default:
                if (activity != null) {
                    // The window is looked up separately for each bar, and each lookup is checked
                    // for null before use.
                    Window statusBarWindow = activity.getWindow();
                    if (statusBarWindow != null) {
                        WindowCompat.getInsetsController(statusBarWindow, statusBarWindow.getDecorView()).setAppearanceLightStatusBars(false);
                    }
                }
                if (activity != null) {
                    window = activity.getWindow();
                }
                if (window != null) {
                    WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(false);
                }
                return unit;
        }
    }
}
