/*
 * Uploads profile settings through the manager's repository and suspends until the upload
 * finishes, then calls supplier on success or passes the error to dispatcher.
 */
package network

import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess
import com.lanritia.VideoChatInteractorDispatcher
import com.lanritia.VideoChatSupplier

suspend fun uploadProfileSettings(
    manager: NetworkManager2,
    settings: Map<String, Any>,
    supplier: VideoChatSupplier,
    dispatcher: VideoChatInteractorDispatcher,
) {
    val result = manager.repository.uploadUserProfileSettings(settings)
    result
        .onSuccess { supplier() }
        .onError { dispatcher(it) }
}
