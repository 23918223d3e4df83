/*
 * Restarts the bottom section of the phone login layout. It uses the width, state, callback and
 * flags saved from the first call.
 */
package login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.login.LoginState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatContentWrapper implements Function2 {
    public final float width;
    public final LoginState state;
    public final Function1 onAction;
    public final int changedFlags;

    public FloatContentWrapper(float f, LoginState loginState, Function1 function1, int i) {
        this.width = f;
        this.state = loginState;
        this.onAction = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is added to the saved flags before the restarted call. The composer's integer
        // argument is cast and then ignored.
        LoginScreens.bottomSection(this.width, this.state, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
