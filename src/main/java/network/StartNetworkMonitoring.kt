/*
 * Registers network listeners while stateFlow has subscribers and unregisters them when none
 * remain.
 */
package network

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun startNetworkMonitoring(monitor: NetworkMonitor) {
    val filtered = FlowAdapter(monitor.stateFlow.subscriptionCount, 0)
        .distinctUntilChanged()

    filtered.collect(NetworkRegistrar(monitor, 0))
}
