/*
 * A stateless singleton that renders each snackbar's data through the app's own snackbar,
 * stretched to full width.
 */
package app.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.snackbar.VideoChatSnackbar as AppSnackbar

object SnackbarHostLambda {
    @Composable
    operator fun invoke(data: SnackbarData) {
        AppSnackbar(data, Modifier.fillMaxWidth())
    }
}
