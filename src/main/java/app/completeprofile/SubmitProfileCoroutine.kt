/*
 * Suspends while the repository's updateUser runs with the given UpdateUser.
 */
package app.completeprofile

import com.chat.api.domain.model.UpdateUser
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess

suspend fun CompleteProfileViewModel.submitProfile(
    user: UpdateUser
) {
    repository.updateUser(user).onSuccess {

    }.onError{

    }
}
