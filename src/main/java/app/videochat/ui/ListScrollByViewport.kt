package app.videochat.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

/**
 * A positive delta scrolls forward by exactly one viewport height.
 */
suspend fun listScrollByViewport(listState: LazyListState) {
    listState.scrollBy(
        listState.layoutInfo.viewportSize.height.toFloat()
    )
}
