/*
 * Coroutine block for a message string: invoke casts its arguments, builds a fresh instance and
 * runs its body straight away without suspending.
 */
package net.valroza;

import kotlin.Unit;

/**
 * Two-argument suspend handler that takes a String and only returns Unit.INSTANCE.
 */
public final class MessageSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The first argument is dropped, so the new instance does not keep the message text.
        return new MessageSuspendLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a String fails here with ClassCastException.
        String p0 = (String) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        Unit unit = Unit.INSTANCE;
        ((MessageSuspendLambda) create(p0, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result is passed to com.bumptech.glide.c_2.t; the message plays no part.
        com.bumptech.glide.c_2.t(result);
        return Unit.INSTANCE;
    }

    public MessageSuspendLambda(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
