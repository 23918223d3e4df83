/*
 * Wraps one of two deferred actions as a no-argument Kotlin function, chosen by the kind each
 * constructor sets: kind 0 may store a callback into a Compose state, and kind 1 forwards a
 * back-stack entry and flag to the navigator state's b helper and returns what it returns.
 */
package app.ui.animation;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BackStackEntryAction implements Function0 {
    public final boolean bool;
    public final int kind;
    public final Object param;
    public final Object receiver;

    public BackStackEntryAction(NavController.NavControllerNavigatorState receiver, NavBackStackEntry backStackEntry, boolean bool) {
        this.kind = 1;
        this.receiver = receiver;
        this.param = backStackEntry;
        this.bool = bool;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavBackStackEntry navBackStackEntry;
        // The constructors set only 0 or 1, so the default branch handles kind 1.
        switch (this.kind) {
            case 0:
                // When bool is false nothing is stored, and the state keeps the callback it
                // already had.
                if (this.bool) {
                    ((MutableState) this.param).setValue((Function0) this.receiver);
                }
                return Unit.INSTANCE;
            default:
                navBackStackEntry = (NavBackStackEntry) this.param;
                return NavController.NavControllerNavigatorState.b((NavController.NavControllerNavigatorState) this.receiver, navBackStackEntry, this.bool);
        }
    }

    public BackStackEntryAction(boolean bool, Function0 callback, MutableState state) {
        this.kind = 0;
        this.bool = bool;
        this.receiver = callback;
        this.param = state;
    }
}
