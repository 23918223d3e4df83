package app.videochat.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/** One laid-out item of the carousel. */
class Item(@JvmField val info: LazyListItemInfo)

/**
 * Measurements of the report carousel, read from the list's latest layout. Positions are in px on
 * the main axis and are counted from the start of the row's content (after its content padding),
 * where the selected item rests.
 */
class ItemSizes(private val listState: LazyListState) {

    /**
     * The item at the rest position: the last visible item whose start has reached it, or the
     * first visible item when none has. Null before the first layout or for an empty list.
     */
    fun currentItem(): Item? {
        val visible = listState.layoutInfo.visibleItemsInfo
        val info = visible.lastOrNull { it.offset <= 0 } ?: visible.firstOrNull() ?: return null
        return Item(info)
    }

    /**
     * How far the item at [index] starts from the rest position; negative when it lies before it.
     * An item that is not laid out is placed by the average distance between the visible ones.
     */
    fun distanceToIndex(index: Int): Int {
        val layoutInfo = listState.layoutInfo
        val visible = layoutInfo.visibleItemsInfo
        visible.firstOrNull { it.index == index }?.let { return it.offset }
        val first = visible.firstOrNull() ?: return 0
        val last = visible.last()
        // Average step from one item's start to the next, spacing included.
        val step = if (last.index > first.index) {
            (last.offset - first.offset) / (last.index - first.index)
        } else {
            first.size + layoutInfo.mainAxisItemSpacing
        }
        return if (index < first.index) {
            first.offset - (first.index - index) * step
        } else {
            last.offset + (index - last.index) * step
        }
    }

    /** The scroll, in px, that brings the item at [index] to the rest position. */
    fun sizeAt(index: Int): Float = distanceToIndex(index).toFloat()
}
