/*
 * Holds the arguments of one chat screen layout call and replays it when invoked with a Composer,
 * choosing the callee by kind. The main constructor takes untyped objects and casts them only
 * inside invoke, so an argument of the wrong type for the chosen kind fails with
 * ClassCastException at that point, not at construction. The second constructor fixes kind 1.
 */
package app.videochat.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui.event.VideoChatState;
import kotlin.Unit;
import org.webrtc.AppRTCGLView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatComposableLambda implements Function2 {
    public final int kind;
    public final Object state;
    public final Object theme;
    public final Object viewA;
    public final Object viewB;
    public final Object listState;
    public final Object videoData;
    public final Object callback;
    /**
     * Compose changed-flag bits; each layout branch passes a copy with the lowest bit set, which
     * forces the layout to run instead of skipping.
     */
    public final int changedFlags;

    /**
     * Positional order matters: obj6 becomes videoData and obj7 becomes callback, while the typed
     * constructor below takes the callback before the video data.
     */
    public ChatComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int changedFlags, int kind) {
        this.kind = kind;
        this.state = obj;
        this.theme = obj2;
        this.viewA = obj3;
        this.viewB = obj4;
        this.listState = obj5;
        this.videoData = obj6;
        this.callback = obj7;
        this.changedFlags = changedFlags;
    }

    // kind 0-2 pick the chat layout to recompose; any other kind forwards to a composable lambda.
    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // The three layout branches pass the same nine values in one order and differ only
                // in the callee: chatPhoneLandscape for kind 0, drawChatPhonePortrait for kind 1,
                // chatTabletLandscape for kind 2.
                ChatLayouts2.chatPhoneLandscape(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (LazyListState) this.listState, (Composer) obj, (VideoChatState) this.state, (ChatTheme) this.theme, (VideoData) this.videoData, (AppRTCGLView) this.viewA, (AppRTCGLView) this.viewB, (Function1) this.callback);
                return Unit.INSTANCE;
            }
            case 1: {
                ChatLayouts.drawChatPhonePortrait(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (LazyListState) this.listState, (Composer) obj, (VideoChatState) this.state, (ChatTheme) this.theme, (VideoData) this.videoData, (AppRTCGLView) this.viewA, (AppRTCGLView) this.viewB, (Function1) this.callback);
                return Unit.INSTANCE;
            }
            case 2: {
                ChatTabletLandscapeKt.chatTabletLandscape(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (LazyListState) this.listState, (Composer) obj, (VideoChatState) this.state, (ChatTheme) this.theme, (VideoData) this.videoData, (AppRTCGLView) this.viewA, (AppRTCGLView) this.viewB, (Function1) this.callback);
                return Unit.INSTANCE;
            }
            default: {
                // Here state must be a ComposableLambdaImpl; the remaining fields, the Composer
                // and the second argument as an Integer go to ComposableLambdaImpl.c, whose result
                // is returned as is rather than Unit.
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.state;
                Object obj3 = this.callback;
                int flags = this.changedFlags;
                return ComposableLambdaImpl.c(composableLambdaImpl, this.theme, this.viewA, this.viewB, this.listState, this.videoData, obj3, flags, (Composer) obj, (Integer) obj2);
            }
        }
    }

    public ChatComposableLambda(VideoChatState state, ChatTheme theme, AppRTCGLView viewA, AppRTCGLView viewB, LazyListState listState, Function1 callback, VideoData videoData, int changedFlags) {
        this.kind = 1;
        this.state = state;
        this.theme = theme;
        this.viewA = viewA;
        this.viewB = viewB;
        this.listState = listState;
        this.callback = callback;
        this.videoData = videoData;
        this.changedFlags = changedFlags;
    }
}
