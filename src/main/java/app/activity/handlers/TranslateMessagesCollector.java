/*
 * Coroutine body that receives a Boolean and passes it to the activity's video chat interactor as
 * the translate-messages setting. invoke makes a fresh instance through create, which unboxes the
 * value into translateMessages, then runs invokeSuspend at once; the body never suspends.
 */
package app.activity.handlers;

import com.selrario.MainActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class TranslateMessagesCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    public boolean translateMessages;

    public TranslateMessagesCollector(MainActivity mainActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        TranslateMessagesCollector translateMessagesCollector = new TranslateMessagesCollector(this.activity, continuation2);
        // A null value throws NullPointerException on unboxing, and any value that is not a
        // Boolean throws ClassCastException.
        translateMessagesCollector.translateMessages = ((Boolean) obj).booleanValue();
        return translateMessagesCollector;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        ((Boolean) v1).booleanValue();
        TranslateMessagesCollector translateMessagesCollector = (TranslateMessagesCollector) create(v1, (Continuation)v2);
        Unit unit = Unit.INSTANCE;
        // invoke returns Unit itself rather than the body's result; the body always returns Unit
        // too, so callers see the same value either way.
        translateMessagesCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        boolean z = this.translateMessages;
        MainActivity mainActivity = this.activity;
        mainActivity.getVideoChatInteractor().setTranslateMessages(z);
        return Unit.INSTANCE;
    }
}
