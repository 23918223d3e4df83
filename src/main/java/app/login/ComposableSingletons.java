/*
 * Builds two composable lambdas once at class load, each with a fixed key and tracking off. The
 * second wraps LoginScreenLambda2, whose trace key matches its own.
 */
package app.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda loginScreenLambda = ComposableLambdaKt.composableLambdaInstance(-300769119, false, SnackbarHostLambda.INSTANCE);
    public static final ComposableLambda loginPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-120786199, false, LoginScreenLambda2.INSTANCE);
}
