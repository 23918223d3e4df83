package app.completeprofile.data

import com.chat.api.domain.model.EmailConfirmation
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.SocialSocketSettings
import com.chat.api.domain.model.UpdateUser
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.SocialSocketRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.syvitra.SharedPreferencesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The complete-profile dialog's repository over the backend, built by the app's DI
 * (SwitchingProvider) from the network, socket, session and preference repositories: profile
 * changes go out as a PUT of the user, the confirmation mail is asked for in the user's app
 * language, the email known to the session is observed, and the server's settings events come
 * from the social socket's settings channel.
 */
class RemoteProfileRepository(
    private val networkRepository: NetworkRepository,
    private val socialSocketRepository: SocialSocketRepository,
    private val userSessionRepository: UserSessionRepository,
    private val preferencesManager: SharedPreferencesManager,
) : ProfileRepository {

    @Suppress("UNCHECKED_CAST")
    override fun observe(): Flow<String> =
        (userSessionRepository.subscribeSocialSession() as Flow<SocialSession?>)
            .mapNotNull { it?.emailConfirmation?.email }

    @Suppress("UNCHECKED_CAST")
    override fun observeSettings(): Flow<SocialSocketSettings> =
        socialSocketRepository.subscribeSettings() as Flow<SocialSocketSettings>

    override suspend fun updateUser(user: UpdateUser): AppResult<Unit, NetworkError> =
        networkRepository.uploadUserProfileSettings(user).map { }

    override suspend fun sendEmailConfirmation(email: String): AppResult<EmailConfirmation?, NetworkError> =
        networkRepository.emailConfirmation(email, preferencesManager.currentLang.langCode)
            .map { it.emailConfirmation }
}
