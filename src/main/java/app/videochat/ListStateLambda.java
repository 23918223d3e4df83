/*
 * Coroutine body that receives a List and dispatches a ListFunction built from it and the constant
 * 2 to the view model. Each invocation gets a new instance holding its own list reference. It
 * never suspends and always returns Unit.
 */
package app.videochat;

import app.ui.components.ListFunction;

import java.util.List;

public final class ListStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object items;
    public final VideoChatViewModel viewModel;

    public ListStateLambda(VideoChatViewModel viewModel, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ListStateLambda emitImpl = new ListStateLambda(viewModel, completion);
        emitImpl.items = obj;
        return emitImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The raw cast lets a null list through, while a value that is not a List throws a
        // ClassCastException here.
        return ((ListStateLambda) create((List) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        List localitems = (List) this.items;
        ListFunction obj = new ListFunction(localitems, 2);
        viewModel.dispatch(obj);
        return kotlin.Unit.INSTANCE;
    }
}
