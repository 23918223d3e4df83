/*
 * Holds the bodies of two shared composable lambdas. Each one draws the full LoginScreen with
 * LoginActions.INSTANCE and a LoginState(12) wrapped in ComposeWrapper. The two static instances
 * are built once at class load and registered in ComposableSingletons, whose keys match the trace
 * keys used here.
 */
package login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.countries.ComposeWrapper;
import app.login.LoginActions;
import app.login.LoginScreenKt;
import app.login.LoginState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaBody implements Function2 {
    public final int $r8$classId;
    /**
     * Selector 0. It is wrapped as ComposableSingletons.lambda2.
     */
    public static final ComposableLambdaBody Lambda2Instance;
    /**
     * Selector 1. It is wrapped as ComposableSingletons.lambda3.
     */
    public static final ComposableLambdaBody Lambda3Instance;

    static {
        Lambda2Instance = new ComposableLambdaBody(0);
        Lambda3Instance = new ComposableLambdaBody(1);
    }

    public ComposableLambdaBody(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer2 = (Composer) p1;
                int typedValue2 = ((Number) p2).intValue();
                // When the low two bits of the flags equal 2 and the composer permits skipping,
                // the group is skipped and the earlier output stays. Otherwise the screen is drawn
                // again.
                if ((typedValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-977881216, typedValue2, -1, "com.exampleapp.features.login.ui.ComposableSingletons$LandscapeTabletContentKt.lambda-2.<anonymous> (LandscapeTabletContent.kt:202)");
                    }
                    // A new LoginState and ComposeWrapper are constructed each time this body runs
                    // rather than kept between runs.
                    LoginScreenKt.LoginScreen(LoginActions.INSTANCE, new ComposeWrapper(new LoginState(12)), composer2, 6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                int typedValue3 = ((Number) p2).intValue();
                if ((typedValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1943125530, typedValue3, -1, "com.exampleapp.features.login.ui.ComposableSingletons$LandscapeTabletContentKt.lambda-3.<anonymous> (LandscapeTabletContent.kt:219)");
                    }
                    // This is the same call as selector 0. The two branches differ only in trace
                    // key and label.
                    LoginScreenKt.LoginScreen(LoginActions.INSTANCE, new ComposeWrapper(new LoginState(12)), composer3, 6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
