/*
 * Shows the localized welcome string with its first bracketed segment turned into an underlined,
 * coloured link that calls onClick. The annotated text is rebuilt only when the string, the style
 * or the callback changes.
 */
package app.videochat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.R
import app.ui.CompositionLocals
import app.ui.TextData
import app.ui.LinkTextBuilder
import app.ui.theme.ColorPalette
import app.ui.theme.AppColors
import androidx.compose.ui.graphics.Color

internal class WelcomeMessageContent(
    private val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {

        val welcome = stringResource(R.string.vid_chat_welcomes)
        val isDarkMode = CompositionLocals.LocalThemeParams.current.isDarkMode
        val style = SpanStyle(
            color = (if (isDarkMode) AppColors.link else Color(ColorPalette.orange.toULong())),
            fontWeight = FontWeight.W600,
            textDecoration = TextDecoration.Underline
        )

        val string = remember(welcome, style, onClick) {

            // Splitting on both markers gives alternating plain and marked pieces, so "Hi [[here]]
            // now" becomes ["Hi ", "here", " now"]. With no markers, the whole string is a single
            // plain piece.
            val stringsArr = welcome.split("[[", "]]")

            val textDataList = ArrayList<TextData>(stringsArr.size)

            stringsArr.forEachIndexed { index, s ->
                textDataList.add(
                    when (index) {
                        // Only index 1 receives the style and the click handler, so any later
                        // marked segment, such as one at index 3, stays plain text.
                        1 -> TextData(s, style, onClick)
                        else -> TextData(s)
                    }
                )
            }
            LinkTextBuilder.buildLinkText(textDataList)
        }

        Text(text = string)
    }
}
