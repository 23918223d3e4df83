/*
 * With internet, dismisses any snackbar on screen and returns; without it, waits four seconds and
 * then shows an indefinite connection-error snackbar, suspending until it is dismissed.
 */
package app.videochat

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.delay
import app.ui.event.VideoChatState as UiState

internal suspend fun SnackbarTimeoutEffect(
    uiState: UiState,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    if (uiState.hasInternet) {
        snackbarHostState.currentSnackbarData?.dismiss()
        return
    }
    delay(4_000L)
    snackbarHostState.showSnackbar(
        message = context.getString(R.string.connect_error),
        duration = SnackbarDuration.Indefinite,
    )
}
