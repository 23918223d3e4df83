package app.ui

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
