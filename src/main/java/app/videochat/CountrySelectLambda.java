/*
 * Coroutine body that receives a CountryModel and dispatches a DispatchingFunction built from it
 * and the constant 24 to the view model. create stores the value on a new instance, so each
 * invocation keeps its own country. The body never suspends and always returns Unit.
 */
package app.videochat;

import app.diskcache.DispatchingFunction;

import com.model.uimodels.countryModel.CountryModel;

public final class CountrySelectLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object country;
    public final VideoChatViewModel viewModel;

    public CountrySelectLambda(VideoChatViewModel viewModel, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        CountrySelectLambda emitImpl = new CountrySelectLambda(viewModel, completion);
        emitImpl.country = obj;
        return emitImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A null p1 passes the cast and is dispatched as null, while a value of another type
        // throws a ClassCastException here.
        return ((CountrySelectLambda) create((CountryModel) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        CountryModel localcountry = (CountryModel) this.country;
        DispatchingFunction obj = new DispatchingFunction(localcountry, 24);
        viewModel.dispatch(obj);
        return kotlin.Unit.INSTANCE;
    }
}
