package app.login;

import com.chat.api.domain.model.results.ErrorKt;
import com.chat.api.domain.model.results.NetworkError;
import com.utils.ErrorHelper;
import app.diskcache.DispatchingFunction;
import i2.y;
import x2.e_2;

public final class NetworkErrorLambda extends o2.i implements e_2 {
    public Object errorValue;
    public final DispatchingFunction onError;

    public NetworkErrorLambda(DispatchingFunction dispatchingFunction, m2.d continuation) {
        super(2, continuation);
        this.onError = dispatchingFunction;
    }

    @Override
    public final m2.d create(Object obj, m2.d continuation) {
        NetworkErrorLambda networkErrorLambda = new NetworkErrorLambda(this.onError, continuation);
        // The error is stored on the new instance, so overlapping calls each keep their own value.
        networkErrorLambda.errorValue = obj;
        return networkErrorLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NetworkErrorLambda) create((NetworkError) obj, (m2.d) obj2)).invokeSuspend(y.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        NetworkError networkError = (NetworkError) this.errorValue;
        // The error is recorded before onError runs, so it is recorded even if onError throws.
        ErrorHelper.INSTANCE.recordException(ErrorKt.toException(networkError));
        this.onError.invoke(networkError);
        return y.a;
    }
}
