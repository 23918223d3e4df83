/*
 * Maps a list position to a per-item value read from the chat messages of the captured
 * VideoChatState.
 */
package app.videochat.ui;

import com.model.ChatMessage;

import app.ui.event.VideoChatState;
import kotlin.jvm.functions.Function1;

public final class ChatKeyLambda implements Function1 {
    public final int kind;
    public final VideoChatState chatState;

    public ChatKeyLambda(VideoChatState videoChatState, int kind) {
        this.kind = kind;
        this.chatState = videoChatState;
    }

    // kind 0 yields the item key (message id), any other kind the content type (user type).
    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // The argument must be a boxed Integer; it is unboxed and used as the index into
                // chatMessages, and the element found there is cast to ChatMessage.
                return ((ChatMessage) chatState.chatMessages.get((int) obj)).getId();
            }
            default: {
                return ((ChatMessage) chatState.chatMessages.get((int) obj)).getUserType();
            }
        }
    }
}
