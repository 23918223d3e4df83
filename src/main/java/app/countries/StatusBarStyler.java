/*
 * Applies system bar appearance for a ThemeParams when invoked as a Function0: status and
 * navigation bars are set to light exactly when isDarkMode is false, and the system bars are then
 * shown if flag is true. The kind 0 and 1 branch and the default branch perform the same three
 * steps in the same order.
 */
package app.countries;

import app.ui.ThemeParams;
import app.ui.WindowUtils;

import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;

public final class StatusBarStyler implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public final ThemeParams state;

    public final boolean flag;
    public final int kind;

    public StatusBarStyler(ComponentActivity activity, ThemeParams uiState, boolean onSectionToggled, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = uiState;
        this.flag = onSectionToggled;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
            case 1: {
                // state is read without a null check, so a null ThemeParams throws before any bar
                // changes.
                ThemeParams uiState = state;
                // With isDarkMode true, both setters receive false.
                boolean isDarkMode = uiState.isDarkMode;
                ComponentActivity activity = this.activity;
                // A null activity is still passed to setLightStatusBars, but the window lookup and
                // showSystemBars below are skipped for it.
                WindowUtils.setLightStatusBars(activity, !isDarkMode);
                boolean lightNavigation = !isDarkMode;
                Window window = activity != null ? activity.getWindow() : null;
                if (window != null) {
                    // The navigation bar setting goes through the insets controller of the
                    // window's decor view; e.g. isDarkMode false gives lightNavigation true.
                    WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                    insetsController.setAppearanceLightNavigationBars(lightNavigation);
                }
                // With flag false, bar visibility is left as it is and only their appearance
                // changes.
                boolean showBars = flag;
                if (showBars) {
                    if (activity != null) {
                        WindowUtils.showSystemBars(activity);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ThemeParams  uiState = this.state;
                boolean lightStatus =  !uiState.isDarkMode;
                ComponentActivity activity = this.activity;

                WindowUtils.setLightStatusBars(activity, lightStatus);

                boolean lightNavigation = !uiState.isDarkMode;
                Window window = activity != null ? activity.getWindow() : null;
                if (window != null) {
                    WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                    insetsController.setAppearanceLightNavigationBars(lightNavigation);
                }
                boolean showBars = flag;
                if (showBars) {
                    if (activity != null) {
                        WindowUtils.showSystemBars(activity);
                    }
                }
                return Unit.INSTANCE;
            }
        }

    }
}
