/*
 * Coroutine body that takes a CountryModel and stores it as the selected country on the activity's
 * video chat interactor. invoke makes a fresh copy through create, which keeps the argument in
 * country, then runs invokeSuspend at once; the body never suspends and returns Unit.
 */
package app.activity.handlers;

import com.selrario.MainActivity;
import com.model.uimodels.countryModel.CountryModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class CountrySelector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object country;

    public CountrySelector(MainActivity mainActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
    }

    /**
     * Binds the value to a new instance, so each invocation keeps its own argument instead of
     * sharing it with this template.
     */
    public final Continuation create(Object obj, Continuation continuation2) {
        CountrySelector countrySelector = new CountrySelector(this.activity, continuation2);
        countrySelector.country = obj;
        return countrySelector;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // A first argument that is not a CountryModel fails here with ClassCastException before
        // anything reaches the interactor.
        return ((CountrySelector) create((CountryModel) v1, (Continuation)v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        CountryModel countryModel = (CountryModel) this.country;
        MainActivity mainActivity = this.activity;
        mainActivity.getVideoChatInteractor().setSelectedCountry(countryModel);
        return Unit.INSTANCE;
    }
}
