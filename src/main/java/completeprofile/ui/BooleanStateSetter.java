package completeprofile.ui;

import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that writes the captured boolean into the state once. It never suspends, so
 * invoke returns unit directly.
 */
public final class BooleanStateSetter extends o2.i implements x2.e_2 {
    public final MutableState state;
    public final boolean value;

    public BooleanStateSetter(boolean value, MutableState state, m2.d continuation) {
        super(2, continuation);
        this.value = value;
        this.state = state;
    }

    @Override
    public final m2.d create(Object obj, m2.d continuation) {
        return new BooleanStateSetter(this.value, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each run works on a fresh copy built with the given continuation.
        BooleanStateSetter booleanStateSetter = (BooleanStateSetter) create((J2.C_2) obj, (m2.d) obj2);
        i2.y unit = i2.y.a;
        booleanStateSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        float topSpacing = CompleteProfileContent.TopSpacing;
        // The write happens on every run, even if the state already holds the same value.
        this.state.setValue(this.value);
        return i2.y.a;
    }
}
