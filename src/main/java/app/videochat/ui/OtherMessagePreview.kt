/*
 * Renders one sample message from the other participant, with original and translated text and
 * CountryModel.ALL_COUNTRIES, at the START position across the full width.
 */
package app.videochat.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.model.ChatMessage
import com.model.uimodels.countryModel.CountryModel

@Composable
internal fun OtherMessagePreview() {
    otherChatMessage(
        other = ChatMessage.Other(
            messageText = "Hi message test test test",
            messageTextTranslated = "Translated message",
            countryModel = CountryModel.ALL_COUNTRIES
        ),
        position = ChatPosition.START,
        modifier = Modifier.fillMaxWidth()
    )
}
