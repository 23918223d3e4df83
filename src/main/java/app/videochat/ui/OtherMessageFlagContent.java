/*
 * Composable content drawn beside a ChatMessage.Other: a 32 dp country flag icon or a blank 32 dp
 * spacer, chosen by the message's ChatPosition.
 */
package app.videochat.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import app.ui.components.OptimizedIcon;
import com.model.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtherMessageFlagContent implements Function2 {
    public final ChatPosition position;
    public final ChatMessage.Other message;

    public OtherMessageFlagContent(ChatPosition chatPosition, ChatMessage.Other other) {
        this.position = chatPosition;
        this.message = other;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // When the low two flag bits are 2 and the composer reports skipping, the body is skipped
        // and the earlier output is kept.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(34810212, flags, -1, "com.selrario.features.videochat.ui.OtherChatMessage.<anonymous> (ChatItems.kt:113)");
            }
            // The country flag is shown only on the first message of a group; other messages get an equal-width gap.
            if (this.position == ChatPosition.START || this.position == ChatPosition.SINGLE) {
                // Each branch sits in its own replace group with a distinct key, so switching
                // between flag and spacer replaces that slot's content instead of mixing the two.
                composer.startReplaceGroup(2011709410);
                OptimizedIcon.Icon(this.message.getCountryModel().getCountryImageResId(), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(32)), Color.Companion.getUnspecified_0d7_KjU(), composer, 3120, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2011938283);
                // The spacer is as wide as the icon, so the content that follows lines up whether
                // or not the flag is drawn.
                SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(32)), composer, 6);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
