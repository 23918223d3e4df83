/*
 * Replays the ChatMessageListKt.ChatMessages composable with the chat state, theme, list state,
 * item provider, four float values and modifier captured at construction; invoke adds the Composer
 * it receives and ignores its second argument.
 */
package app.videochat.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.event.VideoChatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyChatListContent implements Function2 {
    public final VideoChatState chatState;
    public final ChatTheme chatTheme;
    public final LazyListState listState;
    public final Function1 itemProvider;
    /**
     * The four float values are passed to ChatMessages in the same order they reach the
     * constructor, so swapping two constructor arguments swaps them at the call.
     */
    public final float startSpacing;
    public final float endSpacing;
    public final float topSpacing;
    public final float bottomSpacing;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extraFlags;

    public LazyChatListContent(VideoChatState videoChatState, ChatTheme chatTheme, LazyListState listState, Function1 function1, float startSpacing, float endSpacing, float topSpacing, float bottomSpacing, Modifier modifier, int changedFlags, int extraFlags) {
        this.chatState = videoChatState;
        this.chatTheme = chatTheme;
        this.listState = listState;
        this.itemProvider = function1;
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The lowest changed-flag bit is set so Compose runs ChatMessages instead of skipping it;
        // extraFlags and the stored changedFlags themselves are not altered.
        ChatMessageListKt.ChatMessages(this.chatState, this.chatTheme, this.listState, this.itemProvider, this.startSpacing, this.endSpacing, this.topSpacing, this.bottomSpacing, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
