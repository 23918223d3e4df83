/*
 * Renders a chat message from another participant. The original text is always shown. When a
 * translation is present, a second, smaller Text follows it, built from the theme's bodyLarge
 * style.
 */
package app.videochat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import com.model.ChatMessage
import app.ui.CompositionLocals
import app.ui.theme.AppColors

internal class OtherChatMessageContent(
    private val message: ChatMessage.Other
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {

        Text(text = message.messageText)

        val messageTextTranslated = message.messageTextTranslated
        // Without a translation, only the original text is emitted. Null-checking a local copy
        // lets the compiler smart-cast it to String.
        if (messageTextTranslated != null) {
            val bodyLarge = MaterialTheme.typography.bodyLarge
            val isDarkMode = CompositionLocals.LocalThemeParams.current.isDarkMode
            // The colour follows the dark-mode flag from the theme composition local. Trimming the
            // line height at both ends stops the translation from adding extra space above its
            // first line and below its last line.
            Text(
                text = messageTextTranslated,
                style = bodyLarge.copy(
                    color = (if (isDarkMode) AppColors.lightBlue else AppColors.captionTextLight),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Top,
                        trim = LineHeightStyle.Trim.Both
                    )
                )
            )
        }
    }
}
