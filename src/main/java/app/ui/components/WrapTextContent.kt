/*
 * Lays out annotated text through a SubcomposeLayout whose measure policy is a MeasuredText built
 * from all of the text parameters.
 */
package app.ui.components

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Only color, fontSize, letterSpacing and lineHeight have defaults (Unspecified); overflow,
 * wrapping, line limits, inline content, the layout callback and style must always be passed.
 */
@Composable
fun WrapTextContent(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Map<String, InlineTextContent>,
    onTextLayout: (TextLayoutResult) -> Unit,
    style: TextStyle
) {
    // SubcomposeLayout lets the measure policy compose child content while measuring instead of
    // before it.
    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = remember(
            text, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines,
            inlineContent, style, onTextLayout
        ) {
            // Because remember keys on every parameter, a new MeasuredText is built only when one
            // of them changes; onTextLayout is a key too, so passing a fresh lambda on each
            // recomposition rebuilds the policy each time.
            MeasuredText(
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
                onTextLayout = onTextLayout,
                style = style
            )
        }
    )
}
