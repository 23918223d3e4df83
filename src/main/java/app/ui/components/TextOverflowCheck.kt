/*
 * Tests whether text at a given font size overflows the box's constraints. Each call copies the
 * style with that size and a matching line height. It then measures with the TextMeasurer under
 * the box constraints, maxLines, softWrap and layout direction, and reports hasVisualOverflow.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit

class TextOverflowCheck(
    private val boxScope: BoxWithConstraintsScope,
    private val text: AnnotatedString,
    private val style: TextStyle,
    private val fontScale: Float,
    private val maxLines: Int,
    private val layoutDirection: LayoutDirection,
    private val softWrap: Boolean,
    private val density: Density,
    private val fontFamilyResolver: FontFamily.Resolver,
    private val textMeasurer: TextMeasurer,
) : (TextUnit) -> Boolean {

    override fun invoke(
        unit: TextUnit
    ): Boolean {
        // For 16.sp and a fontScale of 1.5, the line height becomes 24.sp while the font size
        // stays 16.sp.
        val scaledTextSize = unit * fontScale

        val style = style.copy(
            fontSize = unit,
            lineHeight = scaledTextSize,
        )

        val result = textMeasurer.measure(
            text = text,
            style = style,
            overflow = TextOverflow.Clip,
            softWrap = softWrap,
            maxLines = maxLines,
            constraints = boxScope.constraints,
            layoutDirection = layoutDirection,
            density = density,
            fontFamilyResolver = fontFamilyResolver,
        )

        // This is true when the laid-out text exceeds the constraint width or height, including
        // when it is cut off by maxLines.
        return result
            .hasVisualOverflow
    }
}
