/*
 * Downloads the session status and stores that session, then fetches the session's user by id and
 * stores it before handing the session to the injected function; a failure of either request goes
 * to the error dispatcher.
 */
package network

import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess
import com.lanritia.VideoChatInteractorDispatcher
import com.chat.api.domain.model.SocialSession

class DownloadSessionStatusJob(
    private val holder: NetworkManager2,
    private val sessionRepository: (SocialSession) -> Any?,
    private val onErrorInteractor: VideoChatInteractorDispatcher
) {
    suspend fun run() {
        holder.repository.downloadSessionStatus()
            .onSuccess { session ->
                val userId = session.userId
                holder.userSession.storeSocialSession(session)

                // The user request starts only after the session is stored, so if it fails the
                // stored session remains and the injected function is not called.
                holder.repository.getUserData(userId.toString())
                    .onSuccess { user ->
                        // The user is stored before the session is handed on.
                        holder.userSession.storeSocialNetworkUser(user)
                        sessionRepository(session)
                    }
                    .onError { onErrorInteractor(it) }
            }
            .onError { onErrorInteractor(it) }
    }
}
