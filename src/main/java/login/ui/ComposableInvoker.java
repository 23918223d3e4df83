/*
 * Restarts one of three login layouts when Compose re-runs this scope. The selector field chooses
 * which layout function gets the stored state, action callback and caller flags. Each call returns
 * Unit.
 */
package login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.login.LoginState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * Chooses the layout. 0 gives the landscape tablet content, 1 gives the portrait phone
     * content, and any other value gives the portrait tablet content.
     */
    public final int $r8$classId;
    public final LoginState state;
    public final Function1 onAction;
    public final int changedFlags;

    public ComposableInvoker(LoginState loginState, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.state = loginState;
        this.onAction = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the original flags before updateChangedFlags, so the restarted
                // call carries the caller's flags with that bit added.
                LandscapeTabletKt.LandscapeTabletContent(this.state, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoginScreens.portraitPhoneContent(this.state, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoginLayout.PortraitTabletContent(this.state, this.onAction, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
