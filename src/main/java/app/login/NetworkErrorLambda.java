/*
 * Handles a NetworkError in a coroutine body that never suspends. create stores the error in a
 * fresh instance, and invokeSuspend records it as an exception through ErrorHelper before passing
 * it to onError.
 */
package app.login;

import com.chat.api.domain.model.results.ErrorKtKt;
import com.chat.api.domain.model.results.NetworkError;
import com.utils.ErrorHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NetworkErrorLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object errorValue;
    public final Function1 onError;

    public NetworkErrorLambda(Function1 dispatchingFunction, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onError = dispatchingFunction;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        NetworkErrorLambda networkErrorLambda = new NetworkErrorLambda(this.onError, continuation);
        networkErrorLambda.errorValue = obj;
        return networkErrorLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call builds a new instance, so separate errors never share errorValue. An argument
        // that is not a NetworkError fails the cast with ClassCastException before anything is
        // recorded.
        return ((NetworkErrorLambda) create((NetworkError) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        NetworkError networkError = (NetworkError) this.errorValue;
        // Recording comes before the callback, so the error is recorded even if onError throws.
        ErrorHelper.INSTANCE.recordException(ErrorKtKt.toException(networkError));
        this.onError.invoke(networkError);
        return Unit.INSTANCE;
    }
}
