/*
 * Captures a fixed set of text settings and returns a composable that draws a Material 3 Text with
 * them, taking the layout callback as its only argument.
 */
package app.ui.components

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Every setting except the layout callback is fixed when the lambda is built; the callback comes
 * with each call, so one captured style can report its layout result to different receivers.
 */
fun WrapTextContentLambda(
    text: AnnotatedString,
    color: Color,
    fontSize: TextUnit,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Map<String, InlineTextContent>,
    style: TextStyle
): @Composable (localOnTextLayout: (TextLayoutResult) -> Unit) -> Unit = { localOnTextLayout ->
    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = localOnTextLayout,
        style = style
    )
}
