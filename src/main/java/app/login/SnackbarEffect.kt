package app.login

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.events.SnackbarEvent

class SnackbarEffect(
    private val callbacks: ActionControls,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    suspend operator fun invoke(result: SnackbarEvent) {
        // Each button event calls its matching callback; a Message suspends until its snackbar is
        // dismissed.
        when (result) {
            SnackbarEvent.Primary -> callbacks.onPrimary()
            SnackbarEvent.Secondary -> callbacks.onSecondary()
            SnackbarEvent.Tertiary -> callbacks.onTertiary()
            is SnackbarEvent.Message -> snackbarHostState.showSnackbar(context.getString(2131886831))
        }
    }
}
