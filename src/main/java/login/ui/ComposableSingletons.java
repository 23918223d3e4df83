/*
 * Creates three shared ComposableLambda holders once, at class initialization. Each has a fixed
 * key and tracked set to false.
 */
package login.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-459824811, false, ComposeUtil.Lambda1Instance);
    /**
     * These keys equal the trace keys used in ComposableLambdaBody, pairing each holder with its
     * body.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-977881216, false, ComposableLambdaBody.Lambda2Instance);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1943125530, false, ComposableLambdaBody.Lambda3Instance);
}
