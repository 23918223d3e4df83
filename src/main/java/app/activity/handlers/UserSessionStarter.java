package app.activity.handlers;

import app.coroutines.CoroutineSingletons;
import continuation.LambdaImpl;
import coroutines.CoroutineScope;
import coroutines.context.Continuation2;
import core.Unit;
import functions.Function1;
import functions.Function2;
import navigator.LoginRouteChecker;

/**
 * Coroutine body with a (scope, continuation) signature. Each run hands the stored session checker
 * to the stored action, and that is all it does.
 */
public final class UserSessionStarter extends LambdaImpl implements Function2 {

    public final Function1 $action;
    public final LoginRouteChecker $session;

    public UserSessionStarter(Function1 function1, LoginRouteChecker loginRouteChecker, Continuation2 continuation2) {
        super(2, continuation2);
        this.$action = function1;
        this.$session = loginRouteChecker;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new UserSessionStarter(this.$action, this.$session, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance, so the action and session are shared between runs
        // but each run has its own continuation.
        UserSessionStarter userSessionStarter = (UserSessionStarter) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // The result is dropped. The body shown always returns Unit and never returns
        // COROUTINE_SUSPENDED, so no suspension is lost.
        userSessionStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        this.$action.invoke(this.$session);
        return Unit.INSTANCE;
    }
}
