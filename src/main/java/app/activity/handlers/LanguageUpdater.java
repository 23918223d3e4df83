/*
 * Coroutine body that receives a LangModel and pushes its normalized language code to the
 * activity's video chat interactor, then asks the interactor to refresh its dialog data. invoke
 * builds a fresh instance through create and runs invokeSuspend directly; the body never suspends.
 */
package app.activity.handlers;

import com.selrario.MainActivity;

import app.models.LangModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.util2.MiscUtilsKt;

public final class LanguageUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object languageState;

    public LanguageUpdater(MainActivity mainActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        LanguageUpdater languageUpdater = new LanguageUpdater(this.activity, continuation2);
        // Each copy keeps its own argument, so one invocation's language never carries over into
        // another.
        languageUpdater.languageState = obj;
        return languageUpdater;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        return ((LanguageUpdater) create((LangModel) v1, (Continuation) v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        LangModel langModel = (LangModel) this.languageState;
        MainActivity mainActivity = this.activity;
        // The code passes through MiscUtilsKt.normalizeLanguageTag first, and updateDialogData
        // runs only after the language has been set.
        mainActivity.getVideoChatInteractor().updateLang(MiscUtilsKt.normalizeLanguageTag(langModel.getLangCode()));
        mainActivity.getVideoChatInteractor().updateDialogData();
        return Unit.INSTANCE;
    }
}
