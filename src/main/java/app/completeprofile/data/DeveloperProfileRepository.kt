package app.completeprofile.data

import com.chat.api.domain.model.EmailConfirmation
import com.chat.api.domain.model.SocialSocketSettings
import com.chat.api.domain.model.UpdateUser
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import logging.Logger

/**
 * The profile repository of developer mode: it keeps everything on the device, so the dialog can
 * be walked through without a backend. Saved fields are kept in [savedUsers], a sent email
 * becomes the observed email, and the confirmation is reported at once as if the user had
 * followed the link.
 */
class DeveloperProfileRepository : ProfileRepository {
    private val email = MutableStateFlow<String?>(null)
    private val settings = MutableSharedFlow<SocialSocketSettings>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** Every update saved so far, oldest first. */
    val savedUsers: MutableList<UpdateUser> = mutableListOf()

    override fun observe(): Flow<String> = email.filterNotNull()

    override fun observeSettings(): Flow<SocialSocketSettings> = settings

    override suspend fun updateUser(user: UpdateUser): AppResult<Unit, NetworkError> {
        Logger.debug("developer mode: updateUser $user")
        savedUsers.add(user)
        return AppResult.Success(Unit)
    }

    override suspend fun sendEmailConfirmation(email: String): AppResult<EmailConfirmation?, NetworkError> {
        Logger.debug("developer mode: sendEmailConfirmation $email")
        this.email.value = email
        settings.tryEmit(SocialSocketSettings.EmailConfirmed)
        return AppResult.Success(EmailConfirmation(email = email, emailConfirmationSent = true))
    }
}
