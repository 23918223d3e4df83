/*
 * Connectivity snapshot; capabilities may be null, as in the monitor's starting state.
 */
package network

import android.net.NetworkCapabilities

data class NetworkState(
    val networkCapabilities: NetworkCapabilities?,
    val isAvailable: Boolean,
    val isBlocked: Boolean,
    val isNewVersion: Boolean,
)
