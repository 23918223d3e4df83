package app.login;

import com.chat.api.domain.model.SocialNetworkUser;
import app.dispatch.TaggedInvoker;
import i2.y;
import x2.e_2;

/**
 * Runs the callback each time a SocialNetworkUser arrives. The user value itself is not kept or
 * passed on.
 */
public final class UserActionLambda extends o2.i implements e_2 {
    public final TaggedInvoker callback;

    public UserActionLambda(TaggedInvoker taggedInvoker, m2.d continuation) {
        super(2, continuation);
        this.callback = taggedInvoker;
    }

    @Override
    public final m2.d create(Object obj, m2.d continuation) {
        return new UserActionLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call makes a fresh instance through create, so no state carries over from one call
        // to the next.
        return ((UserActionLambda) create((SocialNetworkUser) obj, (m2.d) obj2)).invokeSuspend(y.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        this.callback.invoke();
        return y.a;
    }
}
