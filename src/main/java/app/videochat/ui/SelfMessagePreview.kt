package app.videochat.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.model.ChatMessage

@Composable
internal fun SelfMessagePreview() {
    // Long self text with a translation in the TRANSLATED state, placed at START, for checking wrapping in
    // preview.
    selfChatMessage(
        self = ChatMessage.Self(
            messageText = "Hi message test test testasdasd asd asc asas sa as assa as asas assas as as as ",
            messageTextTranslated = "Translated message",
            state = ChatMessage.TranslationState.TRANSLATED
        ),
        position = ChatPosition.START,
        modifier = Modifier.fillMaxWidth()
    )
}
