package network

import android.content.Context
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.UserSessionRepository
import kotlinx.coroutines.CoroutineScope as CoroutineProvider

/**
 * appContext is only a constructor parameter; the other three are kept as properties.
 */
class NetworkManager2(
    appContext: Context,
    val repository: NetworkRepository,
    val userSession: UserSessionRepository,
    val dispatchers: CoroutineProvider,
)
