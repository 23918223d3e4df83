package network

import android.content.Context
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess
import com.chat.api.domain.repository.UserSessionRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope as CoroutineProvider

/**
 * appContext is only a constructor parameter; the other three are kept as properties.
 */
class NetworkManager2(
    appContext: Context,
    val repository: NetworkRepository,
    val userSession: UserSessionRepository,
    val dispatchers: CoroutineProvider,
) {
    /**
     * Deletes the user's profile on the server in the dispatchers scope. [success] runs when the
     * server confirmed it; [error] gets the failure's code and message as an exception.
     */
    fun deleteProfile(success: () -> Unit, error: (Throwable) -> Unit) {
        dispatchers.launch {
            repository.deleteProfile()
                .onSuccess { success() }
                .onError { error(Exception("Delete profile failed: ${it.code} ${it.message}")) }
        }
    }
}
