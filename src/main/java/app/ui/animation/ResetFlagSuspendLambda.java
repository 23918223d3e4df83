/*
 * Runs as a coroutine body that sets a Boolean flag state to false whenever a second state
 * currently holds a non-null callback; with a null callback the flag keeps its value. It never
 * suspends, so invoke, which builds a fresh copy through create, completes in one step and returns
 * Unit.
 */
package app.ui.animation;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class ResetFlagSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState condition;
    public final MutableState flag;

    public ResetFlagSuspendLambda(MutableState condition, MutableState flag, Continuation continuation) {
        super(2, continuation);
        this.condition = condition;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetFlagSuspendLambda(this.condition, this.flag, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetFlagSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        MutableState conditionState = this.condition;
        MutableState flagState = this.flag;
        Easing linearOutSlowInEasing = AnimatedOverlayBoxKt.linearOutSlowInEasing;
        // Only the presence of a callback is tested; the callback itself is never invoked here.
        if (((Function0) conditionState.getValue()) != null) {
            flagState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
