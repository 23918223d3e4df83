package network

import app.activity.handlers.ActivityCallback
import app.dispatch.DispatchAction
import com.android.billingclient.api.Purchase
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoChatUnbanJob(
    private val holder: NetworkManager2,
    private val purchase: Purchase,
    private val userId: Long,
    private val onSuccessCallback: DispatchAction,
    private val onErrorCallback: ActivityCallback,
) {
    suspend fun run() {
        // Sends the purchase's raw JSON and signature; a null orderId is sent as an empty string
        // and the user id as decimal text.
        val result = holder.repository.videoChatUnban(
            purchase.originalJson,
            purchase.signature,
            purchase.orderId ?: "",
            userId.toString()
        )
        // The network manager's scope works off the main thread; the outcome pops the ban screen
        // and logs in again, which the main thread does.
        withContext(Dispatchers.Main) {
            result
                .onSuccess { onSuccessCallback() }
                .onError { onErrorCallback(it) }
        }
    }
}
