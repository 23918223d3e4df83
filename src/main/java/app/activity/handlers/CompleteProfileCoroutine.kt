/*
 * Waits two seconds, then asks the chat view model to show the complete-profile dialog. The dialog
 * is built from the session's age, sex and email-confirmation requirements, with the last flag
 * fixed to false. Because it suspends, callers must run it inside a coroutine scope.
 */
package app.activity.handlers

import com.selrario.MainActivity
import com.chat.api.domain.model.SocialSession

import kotlinx.coroutines.delay

import app.completeprofile.CompleteProfileParams
import app.ui.event.ShowCompleteProfileDialog as ShowCompleteProfileDialog2

internal class CompleteProfileCoroutine(
        private val activity: MainActivity, private val session: SocialSession) {

        suspend fun run() {
            delay(2000)
            activity.chatViewModel.sendEvent(
                ShowCompleteProfileDialog2(
                    CompleteProfileParams(
                        session.isRequireCheckAge,
                        session.isRequireCheckSex,
                        session.emailConfirmation,
                        false
                    )
                )
            )
        }
    }
