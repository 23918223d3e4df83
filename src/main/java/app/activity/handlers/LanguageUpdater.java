package app.activity.handlers;

import com.selrario.MainActivity;

import app.models.LangModel;
import continuation.LambdaImpl;
import coroutines.context.Continuation2;
import core.Unit;
import app.coroutines.CoroutineSingletons;
import functions.Function2;
import app.util2.MiscUtilsKt;

/**
 * Coroutine body that applies each received language to the interactor and then refreshes dialog
 * data.
 */
public final class LanguageUpdater extends LambdaImpl implements Function2 {
    public final MainActivity activity;
    public Object languageState;

    public LanguageUpdater(MainActivity mainActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        LanguageUpdater languageUpdater = new LanguageUpdater(this.activity, continuation2);
        languageUpdater.languageState = obj;
        return languageUpdater;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // A value that is not a LangModel throws ClassCastException here.
        return ((LanguageUpdater) create((LangModel) v1, (Continuation2) v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        LangModel langModel = (LangModel) this.languageState;
        MainActivity mainActivity = this.activity;
        // A null LangModel throws NullPointerException here. updateDialogData is called only after
        // updateLang.
        mainActivity.getVideoChatInteractor().updateLang(MiscUtilsKt.normalizeLanguageTag(langModel.langCode));
        mainActivity.getVideoChatInteractor().updateDialogData();
        return Unit.INSTANCE;
    }
}
