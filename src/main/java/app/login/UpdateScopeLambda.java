/*
 * Recomposes LoginScreen with the same actions, view model and extra flags it was first called
 * with. kind selects a branch, but both branches make the same call, so every kind value behaves
 * alike.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import viewmodel.BaseViewModel;
import kotlin.jvm.functions.Function2;

public final class UpdateScopeLambda implements Function2 {
    public final LoginActions content;
    public final BaseViewModel block;
    public final int changedFlags;
    public final int extraFlags;
    public final int kind;

    public UpdateScopeLambda(LoginActions loginActions, BaseViewModel baseViewModel, int i, int i2, int i3) {
        this.kind = i3;
        this.content = loginActions;
        this.block = baseViewModel;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The composer is the first argument; the second argument is not read.
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                // Bit 0 is ORed into the saved changed flags before updateChangedFlags, so saved
                // flags 6 go in as 7. The updated result, not the raw value, is passed to
                // LoginScreen.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoginScreenKt.LoginScreen(this.content, this.block, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoginScreenKt.LoginScreen(this.content, this.block, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
