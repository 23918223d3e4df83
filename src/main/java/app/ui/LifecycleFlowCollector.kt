package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects only while the lifecycle is at least the given state. Upstream is cancelled below that
 * state and restarted when the lifecycle returns to it.
 */
suspend fun <T> lifecycleFlowCollector(
    flow: Flow<T>,
    owner: LifecycleOwner,
    lifecycleMinimumState: Lifecycle.State,
    onCollect: suspend (T) -> Unit
) = flow.flowWithLifecycle(owner.lifecycle, lifecycleMinimumState)
    .collect { onCollect(it) }

/**
 * Collects [flow] from composition while this screen's lifecycle is at least
 * [lifecycleMinimumState]; collection restarts when the flow, the owner or [key1] changes, so
 * [onCollect] never runs a stale callback.
 */
@Composable
fun <T> LifecycleFlowCollector(
    flow: Flow<T>,
    lifecycleMinimumState: Lifecycle.State = Lifecycle.State.STARTED,
    key1: Any? = null,
    onCollect: suspend (T) -> Unit
) {
    val owner = LocalLifecycleOwner.current
    val currentOnCollect = rememberUpdatedState(onCollect)
    LaunchedEffect(flow, owner, key1) {
        lifecycleFlowCollector(flow, owner, lifecycleMinimumState) { currentOnCollect.value(it) }
    }
}

/**
 * One-off screen events: [onEvent] gets each event of [flow] while the screen is at least started.
 */
@Composable
fun <T> ObserveAsEvents(
    flow: Flow<T>,
    key1: Any? = null,
    onEvent: suspend (T) -> Unit
) = LifecycleFlowCollector(flow, Lifecycle.State.STARTED, key1, onEvent)
