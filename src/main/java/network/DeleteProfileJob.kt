/*
 * Deletes the profile through the holder's repository and reports the outcome to the injected
 * success or error callback.
 */
package network

import app.dispatch.TaggedInvoker
import app.settings.SettingsStateReducer
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess

class DeleteProfileJob(
    private val holder: NetworkManager2,
    private val onSuccessCallback: TaggedInvoker,
    private val onErrorCallback: SettingsStateReducer
) {
    suspend fun run() {
        // Nothing is returned, so callers learn the outcome only through these callbacks.
        holder.repository.deleteProfile()
            .onSuccess { onSuccessCallback() }
            .onError { onErrorCallback(it) }
    }
}
