/*
 * Calls LocalSurfaceKt.LocalSurface again with the surface view, volume-control action, state,
 * enabled flag, mode and both modifiers captured at construction, on the Composer passed to
 * invoke.
 */
package app.videochat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.webrtc.AppRTCGLView;

public final class ViewStateLambda implements Function2 {
    public final AppRTCGLView surfaceView;
    public final Function0 volumeControlAction;
    /**
     * A boxed Boolean, so it may be null; it is forwarded to LocalSurface as is.
     */
    public final Boolean state;
    public final boolean enabled;
    public final int mode;
    public final Modifier modifier;
    public final Modifier surfaceModifier;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changed gets bit 0 set and goes through updateChangedFlags; defaults is passed
        // unchanged as the last argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LocalSurfaceKt.LocalSurface(this.surfaceView, this.volumeControlAction, this.state, this.enabled, this.mode, this.modifier, this.surfaceModifier, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * The constructor only stores the nine values and checks none of them.
     */
    public ViewStateLambda(AppRTCGLView surfaceView, Function0 volumeControlAction, Boolean state, boolean enabled, int mode, Modifier modifier, Modifier surfaceModifier, int changed, int defaults) {
        this.surfaceView = surfaceView;
        this.volumeControlAction = volumeControlAction;
        this.state = state;
        this.enabled = enabled;
        this.mode = mode;
        this.modifier = modifier;
        this.surfaceModifier = surfaceModifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
