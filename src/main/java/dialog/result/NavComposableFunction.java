/*
 * Restart lambda that re-invokes one of three composables with five captured arguments plus the
 * changed and default masks. Each constructor fixes kind and places its arguments into the shared
 * fields, and invoke casts those fields back according to kind. Kind 0 normalizes the changed mask
 * and returns Unit. Kinds 1 and 2 pass the raw masks and flags to library helpers and return their
 * result.
 */
package dialog.result;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the dialog button, the context menu popup and the nav host; kind selects which.
 */
public final class NavComposableFunction implements Function2 {
    public final int kind;
    /**
     * first, second and third hold different types for each kind, and the constructors decide the
     * slots; for example, kind 2 puts startDestination in first and the controller in second.
     */
    public final Object first;
    public final Function callback;
    public final Modifier modifier;
    public final Object second;
    public final Object third;
    public final int changed;
    /**
     * Defaults mask from the original call, passed on unchanged in every branch.
     */
    public final int defaults;

    public NavComposableFunction(PopupPositionProvider positionProvider, Function0 callback, Modifier modifier, ContextMenuColors colors, Function1 content, int changed, int defaults) {
        // Kind 1 stores the position provider in first, the colors in second and the content in
        // third.
        this.kind = 1;
        this.first = positionProvider;
        this.callback = callback;
        this.modifier = modifier;
        this.second = colors;
        this.third = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch(kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SimpleDialogKt.DialogButton((String) first, (ComposeUtil) second, (PaddingValues) third, (Function0) callback, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return ContextMenuUi_androidKt.e((PopupPositionProvider) first, (Function0) callback, modifier, (ContextMenuColors) second, (Function1) third, changed, defaults, composer, intValue);
            }
            // Only the kind 2 constructor reaches this branch, whose casts match that
            // constructor's layout.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return NavHostKt.m((NavHostController) second, (String) first, modifier, (String) third, (Function1) callback, changed, defaults, composer, intValue);
            }
        }
    }

    public NavComposableFunction(NavHostController navController, String startDestination, Modifier modifier, String route, Function1 builder, int changed, int defaults) {
        // The controller goes in second and the start destination in first, the reverse of kind 0,
        // which puts its text first.
        this.kind = 2;
        this.second = navController;
        this.first = startDestination;
        this.modifier = modifier;
        this.third = route;
        this.callback = builder;
        this.changed = changed;
        this.defaults = defaults;
    }

    public NavComposableFunction(String text, ComposeUtil style, PaddingValues contentPadding, Function0 onClick, Modifier modifier, int changed, int defaults) {
        // Kind 0 keeps the text first, the style second, the padding third and the click handler
        // in callback.
        this.kind = 0;
        this.first = text;
        this.second = style;
        this.third = contentPadding;
        this.callback = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
