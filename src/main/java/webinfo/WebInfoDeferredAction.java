/*
 * Picks its action by kind, and target must match it: a WebInfoActivity for kind 0 and a
 * VideoChatState for any other kind, or the cast throws ClassCastException.
 */
package webinfo;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.Unit;

import app.ui.event.VideoChatState;

import com.selrario.features.webinfo.WebInfoActivity;

/**
 * Kind 0 closes the activity with a transition; any other kind creates a state holding the message count.
 */
public final class WebInfoDeferredAction implements kotlin.jvm.functions.Function0   {

    public final int kind;
    public final Object target;

    public WebInfoDeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                WebInfoActivity activity = (WebInfoActivity) target;
                activity.finish();
                // Called right after finish so the closing uses the slide animations rather than
                // the default transition.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return Unit.INSTANCE;
            }
            default -> {
                VideoChatState screen = (VideoChatState) target;
                // The state holds the message count as it is at this call; later changes to the
                // list do not update it.
                return SnapshotIntStateKt.mutableIntStateOf(screen.getChatMessages().size());
            }
        }
    }
}
