/*
 * Coroutine body that builds a noise AnimationDrawable, publishes it through a MutableState and
 * starts it. It first tries the programmatic animation sized from the packed width and, only if
 * that throws, the plain one. Each failure is caught and wrapped as a Result Failure, so neither
 * call's exception escapes the coroutine. invoke creates a new instance and runs the body once;
 * nothing in it suspends.
 */
package app.videochat.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.bumptech.glide.c_2;
import com.utils.AnimationUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NoiseAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final long $media;
    public final Context $context;
    public final MutableState $drawable;

    public NoiseAnimationCoroutine(long media, Context context, MutableState drawable, Continuation continuation) {
        super(2, continuation);
        this.$media = media;
        this.$context = context;
        this.$drawable = drawable;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        NoiseAnimationCoroutine coroutine = new NoiseAnimationCoroutine(this.$media, this.$context, this.$drawable, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NoiseAnimationCoroutine coroutine = (NoiseAnimationCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = this.$context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.t(result);
        long size = this.$media;
        Object animation;
        // Example: if the upper 32 bits hold the float bits of 600f, the value passed on is 600 /
        // 6 = 100; the cast to int truncates, so 605f also gives 100.
        try {
            // the width is packed into the upper 32 bits of the size
            animation = AnimationUtils.INSTANCE.addProgrammaticNoiseAnimationToImageView((int) (Float.intBitsToFloat((int) (size >> 32)) / 6), context);
        } catch (Throwable error) {
            animation = kotlin.ResultKt.createFailure(error);
        }
        // Runs only when the first step failed, and its result is used as a fallback.
        if (animation instanceof Failure) {
            try {
                animation = AnimationUtils.INSTANCE.addNoiseAnimationToImageView(context);
            } catch (Throwable error) {
                animation = kotlin.ResultKt.createFailure(error);
            }
        }
        // If both attempts failed, the state keeps its previous value and no animation is started.
        if (!(animation instanceof Failure)) {
            AnimationDrawable drawable = (AnimationDrawable) animation;
            // The drawable is stored before start is called, so readers of the state get the same
            // object that is running.
            this.$drawable.setValue(drawable);
            drawable.start();
        }
        return Unit.INSTANCE;
    }
}
