/*
 * Replays a chat controls composable with captured state, callback, video view and modifier: kind
 * 0 calls ChatLayouts2.chatControls and any other kind calls ChatTabletPortraitKt.ChatController,
 * both with the same arguments.
 */
package app.videochat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.event.VideoChatState;
import org.webrtc.AppRTCGLView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoViewComposable implements Function2 {
    /**
     * Set at construction; only 0 is tested, so negative or larger values all take the default
     * branch.
     */
    public final int kind;
    public final VideoChatState chatState;
    public final Function1 callback;
    public final AppRTCGLView view;
    public final Modifier modifier;
    public final int changedFlags;

    public VideoViewComposable(VideoChatState videoChatState, Function1 function1, AppRTCGLView appRTCGLView, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.chatState = videoChatState;
        this.callback = function1;
        this.view = appRTCGLView;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // Both calls pass changedFlags with the lowest bit set, which makes Compose run
                // the callee rather than skip it; the second invoke argument is not used.
                ChatLayouts2.chatControls(this.chatState, this.callback, this.view, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ChatTabletPortraitKt.ChatController(this.chatState, this.callback, this.view, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
