package snap

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/**
 * One laid-out item of a snapping list, as the list reports it.
 */
class SnapItem(val lazyItem: LazyListItemInfo)

/**
 * Which item of a lazy list is snapped. The list's content padding puts the snap position at
 * offset 0, so the current item is the visible one whose offset is nearest to 0; it is read from
 * the list's layout and changes as the list scrolls.
 */
@Stable
class SnapLayoutInfo(private val listState: LazyListState) {
    private val current by derivedStateOf {
        listState.layoutInfo.visibleItemsInfo.minByOrNull { kotlin.math.abs(it.offset) }?.let(::SnapItem)
    }

    /** The snapped item, or null while the list has no visible items. */
    val currentItem: SnapItem? get() = current
}

@Composable
fun rememberSnapLayoutInfo(listState: LazyListState): SnapLayoutInfo =
    remember(listState) { SnapLayoutInfo(listState) }

/**
 * A fling that comes to rest with one item exactly at the snap position.
 */
@Composable
fun rememberSnappingFlingBehavior(listState: LazyListState): FlingBehavior =
    rememberSnapFlingBehavior(listState)
