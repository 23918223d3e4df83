/*
 * Renders a login screen for the loginPreviewLambda singleton, using default action controls and a
 * wrapped LoginState built from a fixed argument.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.countries.ComposeWrapper;
import kotlin.Unit;
import state.LoginState;
import kotlin.jvm.functions.Function2;

public final class LoginScreenLambda2 implements Function2 {
    public static final LoginScreenLambda2 INSTANCE = new LoginScreenLambda2();
    public LoginScreenLambda2() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The skip rule matches LoginDrawerContent: only flags whose low two bits equal 2, with
        // skipping allowed, skip composition.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-120786199, i, -1, "com.selrario.features.login.ComposableSingletons$LoginScreenKt.lambda-2.<anonymous> (LoginScreen.kt:231)");
            }
            // Nothing comes from the caller except the composer. Each composition builds a new
            // ComposeWrapper and LoginState.
            LoginScreenKt.LoginScreen(ActionControls.Default, new ComposeWrapper(new LoginState(28)), composer, 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
