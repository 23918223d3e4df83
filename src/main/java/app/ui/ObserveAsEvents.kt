package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collects a view model's one-shot events while the screen is at least started, and hands each to
 * [onEvent] on the main thread at once, so no event is lost between two frames. Collection
 * restarts when [flow], [key1] or the lifecycle owner changes.
 */
@Composable
fun <T> ObserveAsEvents(
    flow: Flow<T>,
    key1: Any? = null,
    onEvent: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(flow, key1, lifecycleOwner) {
        withContext(Dispatchers.Main.immediate) {
            lifecycleFlowCollector(flow, lifecycleOwner, Lifecycle.State.STARTED, onEvent)
        }
    }
}
