/*
 * Coroutine body that captures an action and a LoginRouteChecker and, when run, calls the action
 * with that checker. invoke casts its first argument to CoroutineScope, builds a fresh copy
 * through create and runs invokeSuspend at once; nothing in it suspends.
 */
package app.activity.handlers;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import navigator.LoginRouteChecker;

public final class UserSessionStarter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 $action;
    public final LoginRouteChecker $session;

    public UserSessionStarter(Function1 function1, LoginRouteChecker loginRouteChecker, Continuation continuation2) {
        super(2, continuation2);
        this.$action = function1;
        this.$session = loginRouteChecker;
    }

    /**
     * The scope argument is ignored; the copy only carries over the captured action and checker.
     */
    public final Continuation create(Object obj, Continuation continuation2) {
        return new UserSessionStarter(this.$action, this.$session, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserSessionStarter userSessionStarter = (UserSessionStarter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        userSessionStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        // Any exception from the action propagates out of invokeSuspend and so out of invoke.
        this.$action.invoke(this.$session);
        return Unit.INSTANCE;
    }
}
