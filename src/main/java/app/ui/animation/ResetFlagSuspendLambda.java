package app.ui.animation;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.MutableState;

import app.async.CoroutineScope;
import app.coroutines.CoroutineSingletons;
import app.functions.Callback2;
import app.functions.Function2;
import app.lang.Unit;
import continuation.LambdaImpl;
import coroutines.context.Continuation2;

/**
 * Suspend block of arity 2 that clears a flag depending on another state. It never suspends and
 * finishes in one step.
 */
public final class ResetFlagSuspendLambda extends LambdaImpl implements Function2 {
    public final MutableState condition;
    public final MutableState flag;

    public ResetFlagSuspendLambda(MutableState condition, MutableState flag, Continuation2 continuation) {
        super(2, continuation);
        this.condition = condition;
        this.flag = flag;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // The copy shares both state objects, so every run writes to the same flag.
        return new ResetFlagSuspendLambda(this.condition, this.flag, continuation);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetFlagSuspendLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        MutableState conditionState = this.condition;
        MutableState flagState = this.flag;
        Easing linearOutSlowInEasing = AnimatedOverlayBoxKt.linearOutSlowInEasing;
        // The flag is cleared only while condition holds a non-null callback. With a null callback
        // the flag is left untouched.
        if (((Callback2) conditionState.getValue()) != null) {
            flagState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
