package app.videochat.ui

import androidx.compose.foundation.lazy.LazyListState
import e2.b_2
import e2.j

/**
 * Groups the list state and its helpers so they are passed as one value.
 */
data class ReportListStates(
    val listState: LazyListState,
    val layoutInfo: b_2,
    val flingBehavior: j,
)
