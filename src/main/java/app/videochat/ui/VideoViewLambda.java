/*
 * Replays StreamView.StreamView with the captured video view, callback, chat state, video data,
 * modifier and weight, plus the Composer passed to invoke. Both kind branches make the same call
 * with the same arguments, so kind does not change what is drawn.
 */
package app.videochat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.event.VideoChatState;
import kotlin.Unit;
import org.webrtc.AppRTCGLView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoViewLambda implements Function2 {
    public final int kind;
    public final AppRTCGLView view;
    public final Function1 callback;
    public final VideoChatState chatState;
    public final VideoData videoData;
    public final Modifier modifier;
    public final float weight;
    /**
     * Compose changed-flag bits; invoke passes a copy with the lowest bit set so StreamView runs
     * instead of skipping, while extraFlags is passed unchanged.
     */
    public final int changedFlags;
    public final int extraFlags;

    /**
     * kind is the last parameter, after both flag words; mixing up the three trailing ints changes
     * which flags reach StreamView.
     */
    public VideoViewLambda(AppRTCGLView appRTCGLView, Function1 function1, VideoChatState videoChatState, VideoData videoData, Modifier modifier, float weight, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.view = appRTCGLView;
        this.callback = function1;
        this.chatState = videoChatState;
        this.videoData = videoData;
        this.modifier = modifier;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                StreamView.StreamView(this.view, this.callback, this.chatState, this.videoData, this.modifier, this.weight, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                StreamView.StreamView(this.view, this.callback, this.chatState, this.videoData, this.modifier, this.weight, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
