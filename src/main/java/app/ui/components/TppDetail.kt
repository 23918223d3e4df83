package app.ui.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * One extra piece of text that AutoSizeText draws after its main text, in its own span style.
 */
data class TppDetail(
    val text: String,
    val style: SpanStyle = SpanStyle(),
) {
    companion object {
        /**
         * The text AutoSizeText measures and draws: [text] alone, or, once [verification] is
         * [TextValidity.VALID], [text] followed by each detail, one space before each.
         */
        fun buildTppString(
            text: AnnotatedString,
            details: List<TppDetail>,
            verification: TextValidity,
        ): AnnotatedString {
            if (verification != TextValidity.VALID || details.isEmpty()) {
                return text
            }
            return buildAnnotatedString {
                append(text)
                for (detail in details) {
                    append(' ')
                    withStyle(detail.style) { append(detail.text) }
                }
            }
        }
    }
}
