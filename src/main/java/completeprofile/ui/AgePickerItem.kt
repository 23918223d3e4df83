/*
 * Draws one entry of the horizontal age picker as a filled circle with the age number on top. Both
 * shrink and change colour as the item's scroll offset moves away from zero. On each recomposition
 * it reads the offsets of the visible items from the shared LazyListState and turns them into a
 * displacement from 0 to 1. That displacement drives the circle size, the circle and text colours,
 * and the text scale, each moving linearly from its full value to its minimum. The text is
 * measured once at full font size and only scaled when drawn.
 */
package completeprofile.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ThemeParams
import app.ui.theme.AccentColors
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.SurfaceColors
import app.ui.toDpSize
import app.ui.toFloatPx
import kotlin.math.abs

@Composable
internal fun LazyItemScope.AgePickerItem(
    index: Int,
    listState: LazyListState,
    itemSize: Dp,
    minSize: Dp,
    colors: ThemeParams,
    fontSize: Float,
    minFontSize: Float
) {
    // Index 0 maps to the first age in ageRange, so index 5 shows 23.
    val age = ageRange.first + index
    val visibleItems = listState.layoutInfo.visibleItemsInfo
    // This is null before the list has laid out any items, as on the first composition.
    val firstIndex = visibleItems.getOrNull(0)?.index
    // 0 for the centered item, growing to 1 as the item moves away from the center.
    val displacement = if (firstIndex == null) {
        // With no layout yet, only item 0 is drawn at full size and every other item starts at its
        // minimum.
        if (index == 0) 0f else 1f
    } else {
        // The clamp keeps the lookup inside the visible list, so an item outside it reads the
        // nearest edge item's offset. For example, with firstIndex 3 and index 5 the lookup is
        // visibleItems[2].
        val offset = visibleItems[(index - firstIndex).coerceIn(0, visibleItems.lastIndex)].offset.toFloat()
        // Offsets beyond this distance give displacement 1. With itemSize 64dp the limit is 56dp
        // in pixels, and an offset of 28dp gives 0.5.
        val maxDisplacement = toFloatPx(itemSize - 8.dp)
        abs(offset.coerceIn(-maxDisplacement, maxDisplacement)) / maxDisplacement
    }
    // The size moves linearly between itemSize and minSize. With 64dp, 40dp and displacement 0.5
    // the circle is 52dp.
    val circleSize = itemSize - (itemSize - minSize) * displacement
    val circleColor = if (colors.isDarkMode) lerp(Color(ColorPalette.blue.toULong()), AppColors.lightBlue, displacement)
    else lerp(Color(ColorPalette.blue.toULong()), AccentColors.marker, displacement)
    val textColor = if (colors.isDarkMode) lerp(SurfaceColors.blue, SurfaceColors.gray, displacement)
    else lerp(SurfaceColors.blue, SurfaceColors.blue.copy(alpha = 0.85f), displacement)
    // The scale is taken relative to full size because the text is measured at fontSize. With
    // fontSize 20, minFontSize 14 and displacement 0.5 it gives 17 / 20 = 0.85.
    val textScale = (fontSize - (fontSize - minFontSize) * displacement) / fontSize
    // Filling the row's height lets the circle and the text center vertically in the picker.
    Box(Modifier.fillMaxHeight()) {
        Box(
            Modifier
                .align(Alignment.Center)
                .size(circleSize)
                .background(circleColor, CircleShape)
        )
        val textMeasurer = rememberTextMeasurer()
        val textStyle = MaterialTheme.typography.bodyLarge.copy(
            fontSize = fontSize.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        val density = LocalDensity.current
        // There are no keys, so the text is measured once when the item enters composition.
        val measuredText = remember {
            textMeasurer.measure(
                age.toString(),
                textStyle,
                density = density
            )
        }
        // The canvas keeps the full measured size. scale pivots on the canvas center by default,
        // so the shrunken text stays centered over the circle.
        val textSizeDp = measuredText.size.toDpSize()
        Canvas(
            modifier = Modifier
                .size(textSizeDp)
                .align(Alignment.Center)
        ) {
            scale(textScale) {
                drawText(measuredText, color = textColor)
            }
        }
    }
}
