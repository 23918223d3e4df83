package app.videochat;

import app.completeprofile.ProfileStateUpdater;

public final class CounterEmitLambda extends o2.i implements x2.e_2 {
    public final VideoChatViewModel viewModel;
    public int value;

    public CounterEmitLambda(VideoChatViewModel viewModel, m2.d cont) {
        super(2, cont);
        this.viewModel = viewModel;
    }

    @Override
    public final m2.d create(Object obj, m2.d completion) {
        CounterEmitLambda emitImpl = new CounterEmitLambda(viewModel, completion);
        // The value is unboxed here, so a null or non-Number emission fails in create before
        // anything is dispatched.
        emitImpl.value = ((Number) obj).intValue();
        return emitImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every emission builds a fresh instance, so two emissions never share the value field.
        return ((CounterEmitLambda) create(Integer.valueOf(((Number) p1).intValue()), (m2.d) p2)).invokeSuspend(i2.y.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        int localvalue = this.value;
        // Nothing here suspends, so the body always completes with Unit.
        viewModel.dispatch(new ProfileStateUpdater(localvalue, 4));
        return i2.y.a;
    }
}
