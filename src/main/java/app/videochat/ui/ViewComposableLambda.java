/*
 * Function2 that calls one of two composables with arguments captured at construction: lambdaId 0
 * calls ChatLayouts.drawChatControls, and any other id calls StreamView.VideoStream. The two
 * constructors differ only in the order of their parameters and set lambdaId to 0 or 1, so the
 * overload chosen at the call site decides which composable runs.
 */
package app.videochat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.event.VideoChatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.webrtc.AppRTCGLView;

public final class ViewComposableLambda implements Function2 {

    /**
     * Set only by the constructors, to 0 or 1.
     */
    public final int lambdaId;

    public final VideoChatState theme;

    public final float weight;

    public final Function1 onAction;

    public final AppRTCGLView videoView;

    public final Modifier modifier;

    /**
     * Stored changed flags; invoke sets bit 0 on them and passes the result through
     * updateChangedFlags before calling either composable.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                // obj2 is only type- and null-checked through the cast and getClass; its value is
                // ignored.
                Composer chatRow = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VideoChatState videoChat = this.theme;
                ChatLayouts.drawChatControls(this.weight, updatedBits, chatRow, this.modifier, videoChat, videoView, this.onAction);
                return Unit.INSTANCE;
        }
        Composer chatRow = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoChatState videoChat = this.theme;
        Function1 videoChatAction = this.onAction;
        Modifier videoChatModifier = this.modifier;
        AppRTCGLView videoChatView = this.videoView;
        StreamView.VideoStream(videoChat, videoChatView, this.weight, videoChatAction, videoChatModifier, chatRow, updatedBits);
        return Unit.INSTANCE;
    }

    public ViewComposableLambda(VideoChatState videoChat, AppRTCGLView videoView, float weight, Function1 videoChatAction, Modifier videoChatModifier, int updatedBits) {
        this.lambdaId = 1;
        this.theme = videoChat;
        this.videoView = videoView;
        this.weight = weight;
        this.onAction = videoChatAction;
        this.modifier = videoChatModifier;
        this.changedFlags = updatedBits;
    }

    /**
     * The argument order (state, float, Function1, view), rather than (state, view, float,
     * Function1), is what selects this constructor and thus lambdaId 0.
     */
    public ViewComposableLambda(VideoChatState videoChat, float weight, Function1 onAction, AppRTCGLView videoView, Modifier modifier, int updatedBits) {
        this.lambdaId = 0;
        this.theme = videoChat;
        this.weight = weight;
        this.onAction = onAction;
        this.videoView = videoView;
        this.modifier = modifier;
        this.changedFlags = updatedBits;
    }
}
