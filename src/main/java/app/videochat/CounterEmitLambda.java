/*
 * Coroutine body that takes a number, keeps its int value and dispatches a ProfileStateUpdater
 * built from it and the constant 4 to the view model. create does the conversion with intValue, so
 * a Long of 5 becomes 5, and invoke repeats it before boxing. The body never suspends and always
 * returns Unit.
 */
package app.videochat;

import app.completeprofile.ProfileStateUpdater;

public final class CounterEmitLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VideoChatViewModel viewModel;
    public int value;

    public CounterEmitLambda(VideoChatViewModel viewModel, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        CounterEmitLambda emitImpl = new CounterEmitLambda(viewModel, completion);
        emitImpl.value = ((Number) obj).intValue();
        return emitImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A null p1 throws a NullPointerException at intValue, before any instance is created.
        return ((CounterEmitLambda) create(Integer.valueOf(((Number) p1).intValue()), (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        int localvalue = this.value;
        viewModel.dispatch(new ProfileStateUpdater(localvalue, 4));
        return kotlin.Unit.INSTANCE;
    }
}
