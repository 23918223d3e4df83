/*
 * Runs as a coroutine body that sets a Boolean Compose state to true and returns Unit without
 * suspending. invoke creates a fresh copy through create, bound to the same state and the given
 * continuation, and runs it at once.
 */
package app.ui.animation;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class SetTrueSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public SetTrueSuspendLambda(MutableState state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // value is ignored, so every copy writes to the one state captured at construction.
        return new SetTrueSuspendLambda(this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SetTrueSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        MutableState mutableState = this.state;
        Easing linearOutSlowInEasing = AnimatedOverlayBoxKt.linearOutSlowInEasing;
        // The write is unconditional, so a state that is already true is set to true again.
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
