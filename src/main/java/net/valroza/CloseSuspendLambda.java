package net.valroza;

import i2.y;

// Пустой suspend-обработчик без аргументов
public final class CloseSuspendLambda extends o2.i implements x2.c_2 {

    @Override
    public final m2.d create(m2.d continuation) {
        return new CloseSuspendLambda(1, continuation);
    }

    /**
     * Creates a fresh instance on every call and runs its body immediately; the result is always
     * y.a.
     */
    @Override
    public final Object invoke(Object obj) {
        y unit = y.a;
        ((CloseSuspendLambda) create((m2.d) obj)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        return y.a;
    }

    public CloseSuspendLambda(int i, m2.d continuation) {
        super(i, continuation);
    }
}
