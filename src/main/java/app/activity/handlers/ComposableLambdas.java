/*
 * Keeps one composable lambda around UpdateAppDialogRoute.INSTANCE in a static field, built once
 * at class load and then reused.
 */
package app.activity.handlers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda cachedComposableLambda = ComposableLambdaKt.composableLambdaInstance(1908604879, false, UpdateAppDialogRoute.INSTANCE);
}
