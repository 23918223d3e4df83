package app.videochat.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * A positive delta scrolls forward by exactly one viewport height.
 */
suspend fun listScrollByViewport(listState: LazyListState) {
    listState.scrollBy(
        listState.layoutInfo.viewportSize.height.toFloat()
    )
}

/**
 * The same scroll as a coroutine block, for the effects that launch it.
 */
class ListScrollByViewport(private val listState: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listScrollByViewport(listState)
    }
}
