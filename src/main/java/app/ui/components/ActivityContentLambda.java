/*
 * Packs the arguments of one of three Compose calls into an object that is later invoked with a
 * Composer and a flags value. The kind field picks the call when invoke runs: 0 renders
 * ContentCrossFade.crossfade, 1 hands everything to ComposableLambdaImpl.g, and any other kind
 * renders MainActivityContent. The six Object fields are untyped slots whose meaning depends on
 * kind, and invoke casts them back, so the constructor arguments must match the branch that kind
 * selects.
 */
package app.ui.components;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.activity.handlers.InjectedActivity;
import app.activity.handlers.MainActivityContentKt;
import app.videochat.VideoChatViewModel;
import com.selrario.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityContentLambda implements Function2 {
    /**
     * Selects the branch of invoke; only 0 and 1 have their own cases, so 2 and every other value
     * reach the MainActivityContent branch.
     */
    public final int kind;
    public final Object activity;
    public final Object modifier;
    public final Object title;
    public final Object content;
    public final Object callback;
    /**
     * Holds the TweenSpec for kind 0 and the VideoChatViewModel for the default branch; kind 1
     * passes it on uncast.
     */
    public final Object spec;
    /**
     * Flags saved at construction; invoke uses these rather than the Integer passed in as the
     * second argument.
     */
    public final int changedFlags;

    /**
     * Arguments arrive in a different order from the fields: callback is second here but declared
     * fifth.
     */
    public ActivityContentLambda(final Object mainActivity, final Object callback, Object modifier, final Object spec, final Object title, final Object content, final int changedFlags0, final int kind) {
        super();
        this.kind = kind;
        this.activity = mainActivity;
        this.callback = callback;
        this.modifier = modifier;
        this.spec = spec;
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags0;
    }

    /**
     * Fixes kind at 2, so invoke takes the default branch; the view model goes into spec and
     * onShowMainScreen into callback.
     */
    public ActivityContentLambda(final MainActivity act, final Object modifier, final VideoChatViewModel vm, final MutableState title, final MutableState content, final Function1 onShowMainScreen, final int changedFlags0) {
        super();
        this.kind = 2;
        this.activity = act;
        this.modifier = modifier;
        this.spec = vm;
        this.title = title;
        this.content = content;
        this.callback = onShowMainScreen;
        this.changedFlags = changedFlags0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer it = (Composer)p1;
                ((Integer)p2).intValue();
                // Sets the lowest bit, the Compose flag that marks the call as forced, before
                // updateChangedFlags; stored flags 6 become 7.
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InjectedActivity act = (InjectedActivity)activity;
                Function1 onShowMainScreen = (Function1)callback;
                Modifier modifier = (Modifier) this.modifier;
                TweenSpec crossfadeAnimationSpec = (TweenSpec) this.spec;
                String title = (String) this.title;
                ComposableLambda content = (ComposableLambda) this.content;
                ContentCrossFade.crossfade(act, onShowMainScreen, modifier, crossfadeAnimationSpec, title, content, it, $changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                ComposableLambdaImpl this$0 = (ComposableLambdaImpl)activity;
                int $changed2 = changedFlags;
                // Passes the stored flags unchanged and the Integer argument through, unlike the
                // other two branches.
                return ComposableLambdaImpl.g(this$0, callback, this.modifier, spec, this.title, this.content, $changed2, (Composer)p1, (Integer)p2);
            default:
                Composer it2 = (Composer)p1;
                ((Integer)p2).intValue();
                final int $changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainActivity act2 = (MainActivity)activity;
                Object modifier2 = this.modifier;
                VideoChatViewModel vm = (VideoChatViewModel) spec;
                MutableState title2 = (MutableState) this.title;
                MutableState content2 = (MutableState) this.content;
                Function1 onShowMainScreen2 = (Function1)callback;
                MainActivityContentKt.MainActivityContent(act2, modifier2, vm, title2, content2, onShowMainScreen2, it2, $changed3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
