package net.valroza;

import kotlin.Unit;

// Пустой suspend-обработчик без аргументов
public final class OpenSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new OpenSuspendLambda(1, continuation);
    }

    /**
     * Each call creates a fresh instance and runs its body at once, and the result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ((OpenSuspendLambda) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        return Unit.INSTANCE;
    }

    public OpenSuspendLambda(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
