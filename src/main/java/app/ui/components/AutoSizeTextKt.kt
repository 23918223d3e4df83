/*
 * Finds the largest font size in a stepped sp range at which the text still fits its box, then
 * draws the text at that size. The string shown comes from TppDetail.buildTppString.
 * binarySearchValue turns candidate sizes into styles via styleFor and measures each one against
 * the box constraints, treating visual overflow as too large. Everything runs under a font scale
 * of 1, so measured and drawn sizes agree.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font sizes are truncated to whole sp before the search, and stepSize must truncate to at least
 * 1, since step rejects zero. An unspecified minFontSize has a NaN value, which toInt turns into
 * 0.
 */
@Composable
fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color,
    contentList: List<TppDetail> = emptyList(),
    validity: TextValidity = TextValidity.UNKNOWN,
    minFontSize: TextUnit = TextUnit.Unspecified,
    maxFontSize: TextUnit,
    stepSize: TextUnit,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    alignment: Alignment = Alignment.TopStart,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    lineHeightRatio: Float = style.lineHeight.value / style.fontSize.value
) {
    // The font size is chosen here, so the system font scale must not be applied on top of it
    val density = Density(LocalDensity.current.density, 1F)
    CompositionLocalProvider(LocalDensity provides density) {
        BoxWithConstraints(modifier, contentAlignment = alignment) {
            // Rebuilt only when contentList, validity or text changes, and the same string is both
            // measured and drawn.
            val displayText = remember(contentList, validity, text) {
                TppDetail.buildTppString(
                    text,
                    contentList,
                    verification = validity,
                )
            }
            val textMeasurer = rememberTextMeasurer()
            // Line height follows the font size: a ratio of 1.5 gives a 20 sp candidate a 30 sp
            // line height. A NaN ratio, from an unspecified line height or font size, leaves the
            // line height unspecified.
            fun styleFor(fontSize: TextUnit) = style.copy(
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                lineHeight = if (lineHeightRatio.isNaN()) TextUnit.Unspecified else fontSize * lineHeightRatio,
            )
            val stepValue = stepSize.value.toInt()
            // A candidate counts as too large once hasVisualOverflow reports that the text exceeds
            // the constraints under these maxLines, softWrap and overflow settings.
            val textToDrawStyle = binarySearchValue(
                minFontSize.value.toInt()..maxFontSize.value.toInt() step stepValue,
                { size -> styleFor(size.sp) },
                { candidate ->
                    textMeasurer.measure(
                        text = displayText,
                        style = candidate,
                        overflow = overflow,
                        softWrap = softWrap,
                        maxLines = maxLines,
                        constraints = constraints,
                    ).hasVisualOverflow
                },
            )

            BasicText(
                text = displayText,
                maxLines = maxLines,
                minLines = minLines,
                overflow = overflow,
                color = { color },
                softWrap = softWrap,
                style = textToDrawStyle,
                inlineContent = inlineContent,
                onTextLayout = onLayout
            )
        }
    }
}

/**
 * Binary search over the steps of [range]: returns the value for the last step
 * for which [predicate] is false, but never for a value below `range.first`.
 */
fun <T> binarySearchValue(range: IntProgression, transform: (Int) -> T, predicate: (T) -> Boolean): T {
    val step = range.step
    // Dividing by step turns the bounds into indices, so candidates are multiples of step: for
    // 11..20 step 2 they run from 10 to 18.
    var low = range.first / step
    var high = range.last / step
    while (low <= high) {
        val mid = (high - low) / 2 + low
        if (predicate(transform(mid * step))) {
            high = mid - 1
        } else {
            low = mid + 1
        }
    }
    // high is now the last index that fitted. For 10..20 step 2 where sizes up to 16 fit, mid 7
    // (14) fits, mid 9 (18) overflows and mid 8 (16) fits, so 16 is returned. If every size
    // overflows, maxOf lifts the result to range.first.
    return transform(maxOf(high * step, range.first))
}
