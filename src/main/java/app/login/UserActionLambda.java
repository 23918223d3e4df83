/*
 * Adapts a no-argument callback to a suspend handler that takes a SocialNetworkUser. Each invoke
 * builds a fresh instance and runs callback once without suspending.
 */
package app.login;

import com.chat.api.domain.model.SocialNetworkUser;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserActionLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public UserActionLambda(Function0 taggedInvoker, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = taggedInvoker;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The user argument is dropped here; only the callback carries over to the new instance.
        return new UserActionLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast rejects values that are not SocialNetworkUser with ClassCastException before
        // callback runs.
        return ((UserActionLambda) create((SocialNetworkUser) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        // The callback's return value is discarded, and the handler always returns Unit.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
