/*
 * Sends a rating through the holder's repository, then calls the rating supplier on success or
 * passes the failure to the error dispatcher.
 */
package network

import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess
import com.lanritia.VideoChatInteractorDispatcher
import com.lanritia.VideoChatSupplier

class SendRatingJob(
    private val holder: NetworkManager2,
    private val ratingInteractor: VideoChatSupplier,
    private val onErrorCallback: VideoChatInteractorDispatcher
) {
    suspend fun run() {
        // Both rating arguments go out as null, so this job supplies no rating values itself.
        holder.repository.sendRating(null, null)
            .onSuccess { ratingInteractor() }
            .onError { onErrorCallback(it) }
    }
}
