package app.videochat.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.event.ReportAbuse
import kotlinx.coroutines.CoroutineScope

class CountryRowBuilder(
    private val items: ReportAbuse,
    private val listState: VideoData,
    private val itemSpacing: Float,
    private val itemWidth: Float,
    private val onCountryClick: CoroutineScope
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // One item per entry in countryList, counted when invoked. An empty list emits no rows.
        scope.items(
            count = items.countryList.size,
            key = DispatchingFunction(items, 25)
        ) { index ->
            ReportItemContent(
                index = index,
                items = items,
                listState = listState,
                itemSpacing = itemSpacing,
                itemWidth = itemWidth,
                onCountryClick = onCountryClick
            )
        }
    }
}
