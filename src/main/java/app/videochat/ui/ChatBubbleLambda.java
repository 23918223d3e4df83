/*
 * Replays the StreamView.SecondaryButton composable: the constructor captures every argument, and
 * invoke passes them back in the same order with the Composer it receives, ignoring its second
 * argument.
 */
package app.videochat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.event.ButtonState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatBubbleLambda implements Function2 {
    public final Function0 content;
    public final ButtonState style;
    public final String text;
    public final int maxLines;
    public final boolean isMine;
    public final long timestamp;
    public final String label;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * All values are stored as given, with no checks, so a null passed here reaches
     * SecondaryButton unchanged on every replay.
     */
    public ChatBubbleLambda(Function0 content, ButtonState style, String text, int maxLines, boolean isMine, long timestamp, String label, Modifier modifier, int changedFlags, int extraFlags) {
        this.content = content;
        this.style = style;
        this.text = text;
        this.maxLines = maxLines;
        this.isMine = isMine;
        this.timestamp = timestamp;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // changedFlags gets its lowest bit set, which tells Compose to run SecondaryButton instead
        // of skipping it; extraFlags passes through unchanged.
        StreamView.SecondaryButton(this.content, this.style, this.text, this.maxLines, this.isMine, this.timestamp, this.label, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
