/*
 * Draws one thumbnail in the horizontal report row. It scales and fades the thumbnail by how far
 * the matching LazyRow entry sits from the row's start, and outlines the selected index in red.
 * Taps go to a remembered IndexChangeAction built from the same state, list state, scope and pixel
 * size.
 */
package app.videochat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui.event.ReportAbuse
import app.ui.theme.ColorPalette
import app.ui.throttledClickable
import app.ui.dpToPx

internal class ReportItemContent(
    private val state: ReportAbuse,
    private val listState: VideoData,
    private val itemSize: Float,
    private val spacing: Float,
    private val onItemSelected: CoroutineScope
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val user = state.reportedUsers[index]
        // layoutInfo is read during composition, so scrolling that changes it recomposes the item
        // with new offsets.
        val visibleItemsInfo = listState.lazyListState.layoutInfo.visibleItemsInfo
        val first = visibleItemsInfo.getOrNull(0)

        // 0 for the item at the start of the row, up to 1 once it is a full slot away
        val fraction = if (first == null) {
            // Before any layout pass has produced visible items, item 0 is drawn at full size and
            // every other item fully shrunk.
            if (index == 0) 0.0f else 1.0f
        } else {
            // The index is clamped into the visible list, so an item outside it borrows the offset
            // of the first or last visible entry.
            val offset = visibleItemsInfo[
                (index - first.index).coerceIn(0, visibleItemsInfo.lastIndex)
            ].offset
            val maxWidth = Math.abs(dpToPx(Dp(itemSize - 8f)))
            // The offset is clamped to ±maxWidth and then divided by it. With maxWidth 200px, an
            // offset of -50px gives 0.25, and anything past 200px gives 1.
            Math.abs(
                offset.toFloat().coerceIn(
                    -maxWidth,
                    maxWidth
                )
            ) / maxWidth
        }

        val itemSizeDp = Dp(itemSize - spacing)
        val itemSizePx = dpToPx(itemSizeDp)
        // The height runs from itemSize at fraction 0 down to spacing at fraction 1. With itemSize
        // 90, spacing 70 and fraction 0.5, the height is 90 − 20 × 0.5 = 80dp and alpha is 1 − 0.2
        // = 0.8.
        val itemHeight = Dp(itemSize - itemSizeDp.value * fraction)
        val alpha = 1.0f - (fraction * 0.4f)

        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // The border is applied before the clip, and both use 16dp rounded corners. The red
            // outline shows only when index equals state.selectedIndex; every other item gets a
            // transparent border of the same width.
            Image(
                bitmap = user.bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                        .align(Alignment.Center)
                        .size(itemHeight)
                        .alpha(alpha)
                        .border(
                            width = 2.dp,
                            color = if (index == state.selectedIndex) Color(ColorPalette.red.toULong()) else Color.Transparent,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clip(RoundedCornerShape(16.dp))
                        .throttledClickable(onClick = remember(
                        state,
                        index,
                        onItemSelected,
                        listState,
                        itemSizePx
                    ) {
                        // The action is remembered on the same five values it receives, so it is
                        // rebuilt only when one of them changes.
                        IndexChangeAction(
                            state,
                            index,
                            onItemSelected,
                            listState,
                            itemSizePx
                        ) as () -> Unit
                    }),
                contentScale = ContentScale.Crop
            )
        }
    }
}
