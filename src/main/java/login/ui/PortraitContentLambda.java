/*
 * Composable body that draws the bottom section of the portrait phone layout with the captured
 * width, state and action callback. It honors Compose's skip request and emits trace events when
 * tracing is on.
 */
package login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.login.LoginState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PortraitContentLambda implements Function2 {
    public final float width;
    public final LoginState state;
    public final Function1 onAction;

    public PortraitContentLambda(float f, LoginState loginState, Function1 function1) {
        this.width = f;
        this.state = loginState;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int typedValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer allows skipping, nothing is
        // drawn and the earlier output is kept.
        if ((typedValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-39081941, typedValue, -1, "com.exampleapp.features.login.ui.PortraitPhoneContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PortraitPhoneContent.kt:140)");
            }
            // Flags of 0 are passed, so bottomSection gets no change information from this caller
            // and compares its inputs itself.
            LoginScreens.bottomSection(this.width, this.state, this.onAction, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
