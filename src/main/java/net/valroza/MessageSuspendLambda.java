package net.valroza;

import i2.y;

/**
 * Two-argument suspend handler that takes a String and only returns y.a.
 */
public final class MessageSuspendLambda extends o2.i implements x2.e_2 {
    @Override
    public final m2.d create(Object obj, m2.d continuation) {
        return new MessageSuspendLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to String, so any other type throws ClassCastException.
        String p0 = (String) obj;
        m2.d continuation = (m2.d) obj2;
        y unit = y.a;
        ((MessageSuspendLambda) create(p0, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        return y.a;
    }

    public MessageSuspendLambda(int i, m2.d continuation) {
        super(i, continuation);
    }
}
