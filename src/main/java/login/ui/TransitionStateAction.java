/*
 * Coroutine body that runs a callback once if the boolean transition's current state is true.
 * invoke builds a fresh instance through create and runs it at once. The body never suspends, so
 * it finishes in that single call.
 */
package login.ui;

import androidx.compose.animation.core.Transition;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TransitionStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $action;
    public final Transition<Boolean> $this_TransitionLifecycle;

    public TransitionStateAction(Transition<Boolean> transition, Function0 callback2, Continuation continuation2) {
        super(2, continuation2);
        this.$this_TransitionLifecycle = transition;
        this.$action = callback2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is ignored. Only the transition and action go into the new instance,
        // together with the given continuation.
        return new TransitionStateAction(this.$this_TransitionLifecycle, this.$action, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TransitionStateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Runs the action when the transition's current state is true.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        // The current state is unboxed, and a null state would throw here. A false state leaves
        // the action uncalled, and Unit is returned either way.
        if ((Boolean) this.$this_TransitionLifecycle.getCurrentState()) {
            this.$action.invoke();
        }
        return Unit.INSTANCE;
    }
}
