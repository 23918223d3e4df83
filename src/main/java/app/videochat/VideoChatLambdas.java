/*
 * Holds the shared ComposableLambda wrappers that Compose calls. Each wraps one
 * ComposableSingletons instance, or SnackbarComposable.INSTANCE, under a fixed group key, with the
 * tracked flag false. Every key equals the trace key used inside the wrapped instance's branch.
 * The odd ComposableSingletons branches call the even-instance wrappers here, so both classes must
 * keep these keys and pairings in step.
 */
package app.videochat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VideoChatLambdas {
    public static final ComposableLambda scaffoldLambda = ComposableLambdaKt.composableLambdaInstance(973211029, false, SnackbarComposable.INSTANCE);
    /**
     * Wraps instance 0, and instance 1's body calls this wrapper.
     */
    public static final ComposableLambda lambdaNeg1499354797 = ComposableLambdaKt.composableLambdaInstance(-1499354797, false, ComposableSingletons.chatScreenLambda2);
    public static final ComposableLambda lambda217699475 = ComposableLambdaKt.composableLambdaInstance(217699475, false, ComposableSingletons.chatScreenLambda3);
    /**
     * Wraps instance 2, which instance 3 renders through this field.
     */
    public static final ComposableLambda lambda804199750 = ComposableLambdaKt.composableLambdaInstance(804199750, false, ComposableSingletons.chatScreenLambda4);
    public static final ComposableLambda lambda1309149318 = ComposableLambdaKt.composableLambdaInstance(1309149318, false, ComposableSingletons.chatScreenLambda5);
    public static final ComposableLambda lambdaNeg1464557419 = ComposableLambdaKt.composableLambdaInstance(-1464557419, false, ComposableSingletons.chatScreenLambda6);
    public static final ComposableLambda lambda1190493525 = ComposableLambdaKt.composableLambdaInstance(1190493525, false, ComposableSingletons.chatScreenLambda7);
    public static final ComposableLambda lambdaNeg1014977406 = ComposableLambdaKt.composableLambdaInstance(-1014977406, false, ComposableSingletons.chatScreenLambda8);
    public static final ComposableLambda lambda611895618 = ComposableLambdaKt.composableLambdaInstance(611895618, false, ComposableSingletons.chatScreenLambda9);
}
