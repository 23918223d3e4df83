package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.bumptech.glide.manager.DefaultConnectivityMonitor
import com.bumptech.glide.util.Util
import kotlinx.coroutines.flow.update
import logging.Logger as Logger2

// NetworkMonitor receiver
// DefaultConnectivityMonitor receiver
class NetworkReceiver(
    private val target: Any,
    private val kind: Int,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                Logger2.logger.log("onReceive")
                val networkMonitor = target as NetworkMonitor
                val networkInfo = networkMonitor.connectivityManager.activeNetworkInfo
                // A null active network info counts as unavailable.
                val isNetworkAvailable = networkInfo != null && networkInfo.isConnected

                networkMonitor.stateFlow.update {
                    it.copy(isAvailable = isNetworkAvailable)
                }
            }
            else -> {
                // Other kinds recheck connectivity and act only when it changed.
                val self = target as DefaultConnectivityMonitor
                val wasConnected = self.isConnected
                self.isConnected = self.isConnected(context)
                if (wasConnected != self.isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: ${self.isConnected}")
                    }
                    val listener = self.listener
                    // On reconnecting, requests neither complete nor cleared are cleared, then
                    // restarted, or queued as pending while the tracker is paused.
                    if (self.isConnected) {
                        // Holding the listener's lock keeps the tracker from changing during the
                        // restart loop.
                        synchronized(listener.lock) {
                            val requestTracker = listener.requestListener
                            // Loops over a snapshot, so changes to the request set made while
                            // restarting don't affect the iteration.
                            val requests = Util.getSnapshot(requestTracker.requests)
                            for (request in requests) {
                                if (!request.isComplete && !request.isCleared) {
                                    request.clear()
                                    if (!requestTracker.isPaused) {
                                        request.begin()
                                    } else {
                                        requestTracker.pendingRequests.add(request)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
