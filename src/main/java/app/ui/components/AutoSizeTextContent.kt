/*
 * Composable content for a BoxWithConstraints that picks a font size so the text fits the box,
 * then renders it through WrapTextContent. It merges the local text style with the given overrides
 * into one style. It wraps the box, text, style and measuring environment into a
 * TextOverflowCheck. That check and a candidate list go to binarySearchValue. The candidates are
 * the suggested sizes while they are valid, or else a stepped pixel range between the minimum and
 * maximum sizes. The chosen size also sets the line height through the scale factor, and a zero
 * result logs a warning but still renders.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import logging.Logger

class AutoSizeTextContent(
    private val contentColor: ULong,
    private val textStyle: TextStyle,
    private val fontWeight: FontWeight?,
    private val fontFamily: FontFamily?,
    private val letterSpacing: TextUnit,
    private val alignment: Alignment,
    private val gradientScale: Float,
    private val text: AnnotatedString,
    private val maxLines: Int,
    private val softWrap: Boolean,
    private val suggestedFontSizes: List<TextUnit>,
    private val textValidity: TextValidity,
    private val overflow: Int,
    private val minLines: Int,
    private val placeholders: InlineContent,
    private val style: (TextLayoutResult) -> Unit,
    private val minFontSize: TextUnit,
    private val maxFontSize: TextUnit,
    private val stepGranularityTextSize: TextUnit

) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        val placeHolderStyle   = LocalTextStyle.current
        // The colour is compared as a raw ULong against Color.Unspecified's value, so an unset
        // contentColor falls back to the style's own colour.
        val placeHolderContent = contentColor.takeIf { it != Color.Unspecified.value } ?: textStyle.color.value
        val placeHolderSpacing = letterSpacing.takeIf { it.isSpecified } ?: textStyle.letterSpacing
        // Only the horizontal part of the alignment matters here, and any Alignment outside these
        // nine gives TextAlign.Unspecified.
        val placeHolderAlign   = when (alignment) {
            Alignment.TopStart, Alignment.CenterStart, Alignment.BottomStart -> TextAlign.Start
            Alignment.TopCenter, Alignment.Center, Alignment.BottomCenter -> TextAlign.Center
            Alignment.TopEnd, Alignment.CenterEnd, Alignment.BottomEnd -> TextAlign.End
            else -> TextAlign.Unspecified
        }
        // Non-unspecified values from the copied textStyle take precedence over the ambient
        // LocalTextStyle in the merge.
        val placeHolder = placeHolderStyle.merge(
            textStyle.copy(
                color = Color(placeHolderContent.toULong()),
                fontWeight = fontWeight ?: textStyle.fontWeight,
                fontStyle = textStyle.fontStyle,
                fontFamily = fontFamily ?: textStyle.fontFamily,
                letterSpacing = placeHolderSpacing,
                textDecoration = textStyle.textDecoration,
                textAlign = placeHolderAlign
            )
        )
        val layoutDir = LocalLayoutDirection.current
        val localDens = LocalDensity.current
        val fntLoader = LocalFontFamilyResolver.current
        val txtMeasure = rememberTextMeasurer()
        // A non-finite factor or one below 1 falls back to 1, so 0.8 or NaN becomes 1 and the line
        // height is never less than the font size.
        val gradScale = if (gradientScale.isFinite() && gradientScale >= 1f) gradientScale else 1f

        // The check is rebuilt whenever any of the box, text, style, direction, density, font
        // resolver or measurer changes, so cached search results never outlive their inputs.
        val textOverflowCheckLogic = remember(
            scope, text, placeHolder, gradScale, maxLines, layoutDir, softWrap,
            localDens, fntLoader, txtMeasure
        ) {
            TextOverflowCheck(
                scope, text, placeHolder, gradScale, maxLines, layoutDir, softWrap,
                localDens, fntLoader, txtMeasure
            )
        }
        // Suggested sizes are only used while they are valid
        val suggestedSizes = remember(suggestedFontSizes, textValidity) {
            suggestedFontSizes.takeIf { textValidity == TextValidity.VALID }
        }
        // This is null when the suggested sizes are absent or the text is not VALID, and then the
        // pixel-range search below runs instead.
        val optimalSize: TextUnit? = suggestedSizes?.let { sizes ->
            remember(sizes, textOverflowCheckLogic) {
                // The search runs over list indices, and ListFunction maps each index to its
                // suggested size.
                val range = 0..sizes.lastIndex
                binarySearchValue(range, ListFunction(sizes, 0), textOverflowCheckLogic)
            }
        }
        val fontSize: TextUnit = optimalSize ?: run {

            val scopeSize = DpSize(scope.maxWidth, scope.maxHeight)
            val maxSize = remember(localDens, maxFontSize, scopeSize) {
                with(localDens) {
                    // The box's smaller side in pixels caps every size. For example, 300x120 dp at
                    // density 2 gives 600x240 px and a cap of 240.
                    val constraints = if (scopeSize != DpSize.Unspecified) {
                        val width = scopeSize.width.roundToPx()
                        val height = scopeSize.height.roundToPx()
                        IntSize(width = width, height = height)
                    } else IntSize.Zero
                    val size = constraints.width.coerceAtMost(constraints.height)
                    // Only an sp maxFontSize is used: it is rounded to pixels and clamped into
                    // 0..cap. Any other unit falls back to the cap itself. For example, 40.sp at
                    // density 2 is 80px.
                    maxFontSize.takeIf { it.isSp }
                        ?.let { if (it.isUnspecified) 0 else it.roundToPx() }
                        ?.coerceIn(0, size) ?: size
                }
            }
            val minSize = remember(localDens, minFontSize, maxSize) {
                with(localDens) {
                    // The minimum is truncated rather than rounded and clamped into 0..maxSize, so
                    // it never exceeds the maximum. A non-sp value gives 0.
                    minFontSize.takeIf { it.isSp }
                        ?.let { if (it.isUnspecified) 0 else it.toPx().toInt() }
                        ?.coerceIn(0, maxSize) ?: 0
                }
            }

            // A List key compares by content, so the step is recomputed only when the density,
            // either bound or the granularity changes.
            val fontGapList = listOf(localDens, minSize, maxSize, stepGranularityTextSize)
            val miniumFontSize = remember(fontGapList) {
                with(localDens) {
                    // The step must be at least 1 for the progression. For example, 0.25.sp at
                    // density 2 is 0.5px, which truncates to 0 and is raised to 1. It is also
                    // capped at the span between the bounds.
                    stepGranularityTextSize.takeIf { it.isSp }
                        ?.let { if (it.isUnspecified) 0 else it.toPx().toInt() }
                        ?.coerceIn(1, (maxSize - minSize).coerceAtLeast(1)) ?: 1
                }
            }
            // For example, min 24, max 80 and step 4 give the candidates 24, 28, …, 80 in pixels.
            val textSizeList = remember(minSize, maxSize, miniumFontSize) {
                (minSize..maxSize) step miniumFontSize
            }
            remember(textSizeList, textOverflowCheckLogic) {
                // Each candidate pixel value passes through DensityConverter with the current
                // density before the overflow check tests it.
                binarySearchValue(textSizeList, DensityConverter(localDens, 0), textOverflowCheckLogic)
            }
        }

        // A zero size only triggers this warning, and the text is still laid out at 0.sp.
        if (fontSize == 0.sp) Logger.warn(
            """
            The text cannot be displayed. Please consider the following options:
              1. Providing 'suggestedFontSizes' with smaller values that can be utilized.
              2. Decreasing the 'stepGranularityTextSize' value.
              3. Adjusting the 'minTextSize' parameter to a suitable value and ensuring the overflow parameter is set to "TextOverflow.Ellipsis".
            """.trimIndent()
        )

        // The line height follows the chosen size. For example, 20.sp with a factor of 1.2 gives
        // 24.sp.
        val textStyleWithFontSize = placeHolder.copy(
            fontSize = fontSize,
            lineHeight = fontSize * gradScale
        )

        WrapTextContent(
            text = text,
            style = textStyleWithFontSize,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            placeholders = placeholders,
            onTextLayout = style
        )
    }
}
