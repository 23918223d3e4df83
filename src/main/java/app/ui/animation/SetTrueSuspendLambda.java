package app.ui.animation;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.MutableState;

import app.async.CoroutineScope;
import app.coroutines.CoroutineSingletons;
import app.functions.Function2;
import app.lang.Unit;
import continuation.LambdaImpl;
import coroutines.context.Continuation2;

/**
 * Suspend block of arity 2 (scope, continuation) that sets the state to true.
 */
public final class SetTrueSuspendLambda extends LambdaImpl implements Function2 {
    public final MutableState state;

    public SetTrueSuspendLambda(MutableState state, Continuation2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new SetTrueSuspendLambda(this.state, continuation);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs it. The scope only
        // reaches create, which ignores it.
        return ((SetTrueSuspendLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        MutableState mutableState = this.state;
        Easing linearOutSlowInEasing = AnimatedOverlayBoxKt.linearOutSlowInEasing;
        // There is no suspension point: the state becomes true and the block completes on its
        // first run.
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
