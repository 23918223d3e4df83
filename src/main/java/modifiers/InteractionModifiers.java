package modifiers;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.navigation.DialogResultState;
import app.navigation.result.ResultNavigationKt;

/**
 * Shared static helpers.
 */
public final class InteractionModifiers {
    private InteractionModifiers() {
    }

    /**
     * A provided value that is not nullable must not be null; the value is returned so the check
     * can sit inline.
     */
    public static <T> T checkNotNullFromProvides(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /**
     * The DialogResultState through which entry receives its dialogs' answers, remembered in the
     * caller's composition. This is rememberResultRecipient in the compiled form that takes the
     * composer and the changed bits of entry.
     */
    public static DialogResultState rememberDialogResultState(NavBackStackEntry entry, Composer composer, int changed) {
        return ResultNavigationKt.rememberResultRecipient(entry, composer, changed);
    }
}
