/*
 * Adds one lazy-list item per reported user. Each item is drawn by ReportItemContent with the
 * shared list state, spacing, width and onCountryClick.
 */
package app.videochat.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.diskcache.DispatchingFunction
import app.ui.event.ReportAbuse
import kotlinx.coroutines.CoroutineScope

/**
 * Implemented as a function over LazyListScope, so it can be passed wherever a list-content lambda
 * is expected.
 */
internal class CountryRowBuilder(
    private val items: ReportAbuse,
    private val listState: VideoData,
    private val itemSpacing: Float,
    private val itemWidth: Float,
    private val onCountryClick: CoroutineScope
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The item count follows reportedUsers.size, so an empty list adds no items; the keys come
        // from DispatchingFunction with the fixed argument 25.
        scope.items(
            count = items.reportedUsers.size,
            key = DispatchingFunction(items, 25) as (Int) -> Any
        ) { index ->
            ReportItemContent(
                items,
                listState,
                itemSpacing,
                itemWidth,
                onCountryClick
            )(this, index)
        }
    }
}
