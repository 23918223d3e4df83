/*
 * Scrolls the list by one item's size, less half the offset for an index after selectedIndex and
 * plus half the offset otherwise.
 */
package app.videochat.ui

import androidx.compose.foundation.gestures.animateScrollBy
import app.ui.event.ReportAbuse
import kotlinx.coroutines.CoroutineScope

internal class ScrollToCountryLambda(
    private val listState: VideoData,
    private val index: Int,
    private val items: ReportAbuse,
    private val offset: Float
) : suspend (CoroutineScope) -> Unit {
    /**
     * Example: with sizeAt(index) = 100 and offset = 20, the list scrolls by 90 when index is
     * after selectedIndex and by 110 otherwise, including when index equals selectedIndex.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // with brings itemSizes into scope as the receiver for the sizeAt call.
        with(listState.itemSizes) {
            // animateScrollBy suspends until the scroll animation finishes.
            listState.lazyListState.animateScrollBy(
                value = sizeAt(index) + if (index > items.selectedIndex) {
                    -offset / 2
                } else {
                    offset / 2
                },
            )
        }
    }
}
