package app.videochat.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.model.ChatMessage

@Composable
internal fun SelfMessagePreview() {
    // Long self text with a translation and SEEN state, placed at START, for checking wrapping in
    // preview.
    selfChatMessage(
        message = ChatMessage.Self(
            text = "Hi message test test testasdasd asd asc asas sa as assa as asas assas as as as ",
            translatedText = "Translated message",
            messageState = ChatBoxIconState.SEEN
        ),
        chatPosition = ChatPosition.START,
        modifier = Modifier.fillMaxWidth()
    )
}
