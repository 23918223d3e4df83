package network

import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess
import com.lanritia.VideoChatInteractorDispatcher
import completeprofile.ui.DrawLambda

/**
 * Two-step chain: user data is requested only after the session status download succeeds.
 */
class DownloadSessionStatusJob(
    private val holder: NetworkManager2,
    private val sessionRepository: DrawLambda,
    private val onErrorInteractor: VideoChatInteractorDispatcher
) {
    suspend fun run() {
        holder.repository.downloadSessionStatus()
            .onSuccess { session ->
                val userId = session.userId
                // Stored before requesting user data, so the session is kept even if getUserData
                // fails.
                holder.sessionStorage.storeSocialSession(session)

                // Only the session's own userId is used.
                holder.repository.getUserData(userId.toString())
                    .onSuccess(SaveSessionSuccess(holder, sessionRepository, session))
                    .onError(SaveSessionError(onErrorInteractor))
            }
            .onError(SessionStatusError(onErrorInteractor))
    }
}
