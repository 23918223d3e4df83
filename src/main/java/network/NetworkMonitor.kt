package network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class NetworkMonitor(val context: Context) {

    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Starts as available and unblocked; isNewVersion is true on API 24 (N) and above.
     */
    val stateFlow = MutableStateFlow(
        NetworkState(
            null,
            isAvailable = true,
            isBlocked = false,
            isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        )
    )

    /**
     * Stays null until startNetworkMonitoring, started in init, has registered it.
     */
    var networkCallback: NetworkMonitorCallback? = null
    var networkListener: android.content.BroadcastReceiver? = null

    /**
     * Blocked states are never emitted, and a state equal to the previous one across all four
     * fields is emitted once.
     */
    val networkState = stateFlow.filter { !it.isBlocked }.distinctUntilChanged()

    init {
        // Connectivity callbacks are registered off the main thread, while the state has
        // subscribers, by the one path that also unregisters them.
        GlobalScope.launch(Dispatchers.IO) {
            startNetworkMonitoring(this@NetworkMonitor)
        }
    }
}
