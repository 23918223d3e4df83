package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.update
import logging.Logger

// NetworkMonitor receiver
// DefaultConnectivityMonitor receiver
class NetworkReceiver(
    private val target: Any,
    private val kind: Int,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                Logger.logger.log("onReceive")
                val networkMonitor = target as NetworkMonitor
                val networkInfo = networkMonitor.connectivityManager.activeNetworkInfo
                // A null active network info counts as unavailable.
                val isNetworkAvailable = networkInfo != null && networkInfo.isConnected

                networkMonitor.stateFlow.update {
                    it.copy(isAvailable = isNetworkAvailable)
                }
            }
            // Other kinds were Glide's connectivity receiver (DefaultConnectivityMonitor), a copy of
            // library code R8 merged into this class; it is kept in NetworkReceiverLibraryCopies.kt.
            // The app registers only kind 0, so other kinds leave the state as it is.
            else -> Unit
        }
    }
}
