/*
 * Maps each login event to a navigation call or to a snackbar; a Message suspends until its
 * snackbar is dismissed.
 */
package app.login

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.login.LoginEvent as SnackbarEvent
import app.login.WebInfoNavigator as ActionControls

class SnackbarEffect(
    private val callbacks: ActionControls,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    suspend operator fun invoke(result: SnackbarEvent) {
        // Every Message shows one fixed resource string, whatever the event carries.
        when (result) {
            SnackbarEvent.Submit -> callbacks.openChat()
            SnackbarEvent.OpenPrivacy -> callbacks.openPrivacy()
            SnackbarEvent.OpenRules -> callbacks.openRules()
            // The screen draws from the view model's state, which is already current.
            SnackbarEvent.Refresh -> Unit
            is SnackbarEvent.Message -> snackbarHostState.showSnackbar(context.getString(2131886831))
        }
    }
}
