package network

import android.content.Context
import android.util.Log
import com.bumptech.glide.manager.DefaultConnectivityMonitor
import com.bumptech.glide.util.Util

/*
 * NetworkReceiver's kinds other than 0: Glide's connectivity receiver (DefaultConnectivityMonitor
 * and its request-manager listener), a copy of library code R8 merged into the app's receiver. It
 * reads members Glide keeps package-private, so this file stays on the left-out list; the app
 * creates only kind 0.
 */
internal fun networkReceiverLibraryCopy(target: Any, context: Context) {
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
