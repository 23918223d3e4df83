/*
 * Suspends while the repository's sendEmailConfirmation runs for the given address.
 */
package app.completeprofile

import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess

suspend fun CompleteProfileViewModel.sendEmailConfirmation(
    email: String
) {
    repository.sendEmailConfirmation(email).onSuccess {

    }.onError{

    }
}
