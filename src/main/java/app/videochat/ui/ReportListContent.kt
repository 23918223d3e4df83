/*
 * Lays out the reported users as a horizontally scrolling row, with one ReportItemContent per user
 * and sizes derived from the available height. The row uses the caller's LazyListState and fling
 * behavior, so item scaling and selection clicks read the same scroll position.
 */
package app.videochat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui.event.ReportAbuse

@Composable
internal fun ReportListContent(
    listState: VideoData,
    state: ReportAbuse,
    onItemSelected: CoroutineScope
) {
    BoxWithConstraints {
        val maxWidth: Dp = maxWidth
        val maxHeight: Dp = maxHeight

        // Containers 170dp tall or more get an 8dp top gap; shorter ones use their full height for
        // items.
        val verticalPadding: Dp = if (maxHeight >= 170.dp) 8.dp else 0.dp

        val itemHeight: Dp = maxHeight - verticalPadding
        // Width is 7/9 of the height: a 180dp container gives a 172dp height and about 133.8dp
        // width. This width is passed to ReportItemContent as its spacing, which is the size a
        // fully shrunk thumbnail reaches.
        val itemWidth: Dp = itemHeight * (7f / 9f)

        // The side padding is half the width left over after one full-size item, for example (400
        // − 172) / 2 = 114dp on a 400dp row. This lets the first and last thumbnails sit centred.
        LazyRow(
            modifier = Modifier
                .padding(top = verticalPadding)
                .fillMaxSize(),
            state = listState.lazyListState,
            contentPadding = PaddingValues(horizontal = ((maxWidth - itemHeight) / 2)),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            flingBehavior = listState.flingBehavior,

            content = remember(state, listState, itemHeight, itemWidth, onItemSelected) {
                // Because the lambda is remembered on its inputs, a new ReportItemContent is
                // created only when one of those inputs changes, not on every recomposition.
                val rowContent: LazyListScope.() -> Unit = {
                    val itemContent = ReportItemContent(
                        state,
                        listState,
                        itemHeight.value,
                        itemWidth.value,
                        onItemSelected
                    )
                    items(state.reportedUsers.size) { index ->
                        itemContent(this, index)
                    }
                }
                rowContent
            }
        )
    }
}
