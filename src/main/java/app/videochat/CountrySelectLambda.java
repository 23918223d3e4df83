package app.videochat;

import app.diskcache.DispatchingFunction;

import com.model.uimodels.countryModel.CountryModel;

public final class CountrySelectLambda extends o2.i implements x2.e_2 {
    public Object country;
    public final VideoChatViewModel viewModel;

    public CountrySelectLambda(VideoChatViewModel viewModel, m2.d cont) {
        super(2, cont);
        this.viewModel = viewModel;
    }

    @Override
    public final m2.d create(Object obj, m2.d completion) {
        CountrySelectLambda emitImpl = new CountrySelectLambda(viewModel, completion);
        emitImpl.country = obj;
        return emitImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A null country passes the cast and is still dispatched, while any other type fails with
        // ClassCastException.
        return ((CountrySelectLambda) create((CountryModel) p1, (m2.d) p2)).invokeSuspend(i2.y.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        CountryModel localcountry = (CountryModel) this.country;
        // Every emission is dispatched, including repeats of the same country, and no
        // deduplication happens here.
        DispatchingFunction obj = new DispatchingFunction(localcountry, 24);
        viewModel.dispatch(obj);
        return i2.y.a;
    }
}
