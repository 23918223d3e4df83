package app.videochat;

import app.ui.components.ListFunction;

import java.util.List;

public final class ListStateLambda extends o2.i implements x2.e_2 {
    public Object items;
    public final VideoChatViewModel viewModel;

    public ListStateLambda(VideoChatViewModel viewModel, m2.d cont) {
        super(2, cont);
        this.viewModel = viewModel;
    }

    @Override
    public final m2.d create(Object obj, m2.d completion) {
        ListStateLambda emitImpl = new ListStateLambda(viewModel, completion);
        emitImpl.items = obj;
        return emitImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A null list passes the cast and reaches ListFunction, while other types fail with
        // ClassCastException.
        return ((ListStateLambda) create((List) p1, (m2.d) p2)).invokeSuspend(i2.y.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        // No copy is made here, so the dispatched object refers to the same list the flow emitted.
        List localitems = (List) this.items;
        ListFunction obj = new ListFunction(localitems, 2);
        viewModel.dispatch(obj);
        return i2.y.a;
    }
}
