package modifiers;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.navigation.DialogResultState;
import app.navigation.result.ResultNavigationKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import app.ui.modifier.PressModifiersKt;
import kotlin.jvm.functions.Function0;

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

    /**
     * Presses on the modified element go to the interaction source; a released press runs
     * onClick, and a long-held press runs onLongClick (see PressModifiersKt.pressableWithLongClick).
     */
    public static Modifier pressable(Modifier modifier, MutableInteractionSource interactionSource,
            Function0 onLongClick, Function0 onClick) {
        return PressModifiersKt.pressableWithLongClick(modifier, interactionSource, onLongClick, onClick);
    }

    /**
     * A click that shows its press at once; it runs onClick on a tap while enabled.
     */
    public static Modifier clickable(Modifier modifier, Function0 onClick, boolean enabled,
            MutableInteractionSource interactionSource) {
        return PressModifiersKt.pressClickable(modifier, onClick, enabled, interactionSource);
    }
}
