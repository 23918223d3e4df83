/*
 * A coroutine body that, when run, writes one fixed boolean into a Compose MutableState and
 * finishes without suspending. create copies the captured value and state into a fresh instance
 * bound to the given continuation, invoke builds that copy and runs its body at once, and
 * invokeSuspend performs the single write.
 */
package completeprofile.ui;

import androidx.compose.runtime.MutableState;

public final class BooleanStateSetter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final MutableState state;
    public final boolean value;

    public BooleanStateSetter(boolean value, MutableState state, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives and hands
        // to create.
        super(2, continuation);
        this.value = value;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new BooleanStateSetter(this.value, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BooleanStateSetter booleanStateSetter = (BooleanStateSetter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so invoke returns Unit straight after it completes.
        booleanStateSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        float topSpacing = CompleteProfileContent.TopSpacing;
        // The value is written on every run, without first comparing it to what the state holds.
        this.state.setValue(this.value);
        return kotlin.Unit.INSTANCE;
    }
}
