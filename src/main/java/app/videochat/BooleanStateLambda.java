package app.videochat;

import app.ui.components.StateUpdateLambda;

public final class BooleanStateLambda extends o2.i implements x2.e_2 {
    public boolean enabled;
    public final VideoChatViewModel viewModel;

    public BooleanStateLambda(VideoChatViewModel viewModel, m2.d cont) {
        super(2, cont);
        this.viewModel = viewModel;
    }

    @Override
    public final m2.d create(Object obj, m2.d completion) {
        BooleanStateLambda emitImpl = new BooleanStateLambda(viewModel, completion);
        // A null Boolean throws NullPointerException here, before anything reaches the view model.
        emitImpl.enabled = ((Boolean) obj).booleanValue();
        return emitImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is unboxed and reboxed, so a null argument fails at this call rather than later.
        return ((BooleanStateLambda) create(Boolean.valueOf(((Boolean) p1).booleanValue()), (m2.d) p2)).invokeSuspend(i2.y.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        boolean localenabled = this.enabled;
        StateUpdateLambda obj = new StateUpdateLambda(localenabled, 2);
        // Every emission dispatches, even when enabled has the same value as the last one.
        viewModel.dispatch(obj);
        return i2.y.a;
    }
}
