/*
 * Runs as a coroutine body that calls the callback held in a Compose state, if one is set, once
 * the transition's current state is false. invoke builds a fresh copy through create and runs it
 * at once. The body never suspends, so it finishes in that single step with Unit.
 */
package app.ui.animation;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class InvokeWhenTrueSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final Transition transition;

    public InvokeWhenTrueSuspendLambda(Transition transition, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.transition = transition;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InvokeWhenTrueSuspendLambda(this.transition, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((InvokeWhenTrueSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        // The current state is read as a Boolean, and when it is true no callback runs.
        if (!((Boolean) this.transition.getCurrentState()).booleanValue()) {
            Easing linearOutSlowInEasing = AnimatedOverlayBoxKt.linearOutSlowInEasing;
            State state = this.state;
            // The state is read a second time before invoking, and that read is null-checked too,
            // so a cleared callback is skipped.
            if (((Function0) state.getValue()) != null) {
                Function0 callback = (Function0) state.getValue();
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
