package app.videochat.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Groups the list state and its helpers so they are passed as one value.
 */
data class VideoData(
    val lazyListState: LazyListState,
    @JvmField val layoutInfo: ItemSizes,
    val flingBehavior: FlingBehavior,
) {
    /** The same measurements as [layoutInfo], under the name the scroll action reads them by. */
    val itemSizes: ItemSizes get() = layoutInfo
}

/** The report carousel's states: the same holder as [VideoData], under the name the report screens use. */
typealias ReportListStates = VideoData

/** The carousel's measurements for [lazyListState], kept for as long as that state is. */
@Composable
fun rememberReportListLayoutInfo(lazyListState: LazyListState): ItemSizes =
    remember(lazyListState) { ItemSizes(lazyListState) }

/**
 * A fling of the carousel ends with an item at the start of the row, the position ItemSizes
 * measures from, so the selected thumbnail always comes to rest in full size.
 */
@Composable
fun rememberReportListFlingBehavior(lazyListState: LazyListState): FlingBehavior =
    rememberSnapFlingBehavior(lazyListState, SnapPosition.Start)
