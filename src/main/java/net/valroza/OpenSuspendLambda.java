package net.valroza;

import i2.y;

// Пустой suspend-обработчик без аргументов
public final class OpenSuspendLambda extends o2.i implements x2.c_2 {
    @Override
    public final m2.d create(m2.d continuation) {
        return new OpenSuspendLambda(1, continuation);
    }

    /**
     * Each call creates a fresh instance and runs its body at once, and the result is always y.a.
     */
    @Override
    public final Object invoke(Object obj) {
        y unit = y.a;
        ((OpenSuspendLambda) create((m2.d) obj)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        return y.a;
    }

    public OpenSuspendLambda(int i, m2.d continuation) {
        super(i, continuation);
    }
}
