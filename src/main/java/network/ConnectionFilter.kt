/*
 * Forwards each upstream value to the downstream collector after a transform or filter picked by
 * kind: 0 turns a count into whether it is positive, 1 derives a connected flag from a
 * NetworkState, 2 drops nulls, 3 wraps a Boolean in ThemeParams, any other kind drops empty lists.
 * FlowAdapter creates one per collection, and the unchecked casts throw ClassCastException if the
 * value type does not match the kind.
 */
package network

import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import app.ui.ThemeParams

class ConnectionFilter(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // For example, a subscription count of 0 emits false and 3 emits true.
            0 -> downstream.emit((value as Number).toInt() > 0) // .map { it > 0 }
            1 -> { // .map computing Boolean isConnected
                val newA = value as NetworkState

                // When isNewVersion is false, this availability flag is the whole result.
                var isConnected = newA.isAvailable

                if (newA.isNewVersion) {
                    val networkCapabilities = newA.networkCapabilities
                    // Newer states must also be unblocked, have capabilities, use Wi-Fi, VPN,
                    // cellular or Ethernet, and report both INTERNET and VALIDATED; Wi-Fi with
                    // INTERNET but not yet VALIDATED gives false.
                    isConnected = isConnected && networkCapabilities != null &&
                            !newA.isBlocked &&
                            (
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                    ) &&
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                }
                Logger.logger.log("Network connected = $isConnected state = $newA")

                downstream.emit(isConnected)
            }
            2 -> { // .filterNotNull()
                if (value != null) downstream.emit(value)
            }
            3 -> { // ThemeParams(isDarkMode = it)
                downstream.emit(ThemeParams(value as Boolean))
            }
            else -> { // .filter { it.isNotEmpty() }
                // An empty list is dropped without an error.
                if ((value as List<*>).isNotEmpty()) downstream.emit(value)
            }
        }
    }
}
