/*
 * Coroutine body that takes a Boolean and dispatches a StateUpdateLambda built from it and the
 * constant 2 to the view model. create stores the unboxed value on a new instance, and invoke
 * unboxes p1 and boxes it again before building that instance. The body never suspends and always
 * returns Unit.
 */
package app.videochat;

import app.ui.components.StateUpdateLambda;

public final class BooleanStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean enabled;
    public final VideoChatViewModel viewModel;

    public BooleanStateLambda(VideoChatViewModel viewModel, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        BooleanStateLambda emitImpl = new BooleanStateLambda(viewModel, completion);
        emitImpl.enabled = ((Boolean) obj).booleanValue();
        return emitImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unboxing p1 throws a NullPointerException for a null value, and a non-Boolean p1 throws
        // a ClassCastException.
        return ((BooleanStateLambda) create(Boolean.valueOf(((Boolean) p1).booleanValue()), (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        boolean localenabled = this.enabled;
        StateUpdateLambda obj = new StateUpdateLambda(localenabled, 2);
        viewModel.dispatch(obj);
        return kotlin.Unit.INSTANCE;
    }
}
