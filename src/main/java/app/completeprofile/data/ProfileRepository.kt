package app.completeprofile.data

import com.chat.api.domain.model.EmailConfirmation
import com.chat.api.domain.model.SocialSocketSettings
import com.chat.api.domain.model.UpdateUser
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import kotlinx.coroutines.flow.Flow

/**
 * Where the complete-profile dialog reads and saves the profile.
 */
interface ProfileRepository {

    /** The user's email each time it becomes known. */
    fun observe(): Flow<String>

    /** The server's settings events for this user, e.g. that the email has been confirmed. */
    fun observeSettings(): Flow<SocialSocketSettings>

    /** Saves the fields of [user] that are not null. */
    suspend fun updateUser(user: UpdateUser): AppResult<Unit, NetworkError>

    /** Asks the server to mail a confirmation link to [email]. */
    suspend fun sendEmailConfirmation(email: String): AppResult<EmailConfirmation?, NetworkError>
}
