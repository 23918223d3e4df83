/*
 * A coroutine body that copies each WindowInsets2 value it receives into a Compose state. create
 * stores the incoming value on a fresh instance, invoke runs that instance once, and invokeSuspend
 * writes the value without suspending.
 */
package app.ui.theme;

import androidx.compose.runtime.MutableState;

import app.ui.WindowInsets2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThemeStateUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Set only by create and read back in invokeSuspend, so only instances made through create
     * carry insets.
     */
    public Object value;
    public final MutableState state;
    
    public ThemeStateUpdater(final MutableState mutableState, final Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }
    
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        final ThemeStateUpdater themeStateUpdater = new ThemeStateUpdater(this.state, continuation);
        themeStateUpdater.value = value;
        return themeStateUpdater;
    }
    
    @Override
    public final Object invoke(final Object insets, final Object o) {
        // The first argument must be a WindowInsets2, or this cast throws ClassCastException.
        final ThemeStateUpdater themeStateUpdater = (ThemeStateUpdater)create((WindowInsets2)insets, (Continuation)o);
        final Unit unit = Unit.INSTANCE;
        themeStateUpdater.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(o);
        final WindowInsets2 insets = (WindowInsets2)this.value;
        this.state.setValue(insets);
        return Unit.INSTANCE;
    }
}
