/*
 * Turns the platform's default-network callbacks into changes to the monitor's stateFlow. Each
 * update copies the current state and changes only its own fields, so the other fields are kept.
 * ConnectionFilter later reads isAvailable, isBlocked and networkCapabilities from this state to
 * decide whether the device is connected.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.update
import logging.Logger

class NetworkMonitorCallback(
    private val networkMonitor: NetworkMonitor,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        Logger.logger.log("onAvailable")
        networkMonitor.stateFlow.update {
            it.copy(isAvailable = true)
        }
    }


    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        Logger.logger.log("onBlockedStatusChanged")
        networkMonitor.stateFlow.update {
            // Only the blocked flag changes; availability and capabilities are kept.
            it.copy(isBlocked = blocked)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        Logger.logger.log("onCapabilitiesChanged")
        networkMonitor.stateFlow.update {
            it.copy(networkCapabilities = networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        Logger.logger.log("onLost")
        networkMonitor.stateFlow.update {
            // Losing the network clears capabilities along with availability, so no capabilities
            // from the previous network stay in the state.
            it.copy(networkCapabilities = null, isAvailable = false)
        }
    }

    override fun onUnavailable() {
        Logger.logger.log("onUnavailable")
        networkMonitor.stateFlow.update {
            it.copy(networkCapabilities = null, isAvailable = false)
        }
    }
}
