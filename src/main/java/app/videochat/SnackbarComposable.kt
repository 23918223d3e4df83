/*
 * Holds a single snackbar renderer that draws each SnackbarData with VideoChatSnackbar stretched
 * to the full available width.
 */
package app.videochat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.snackbar.VideoChatSnackbar

object SnackbarComposable {
    val content: @Composable (SnackbarData) -> Unit = { data ->
        VideoChatSnackbar(data, Modifier.fillMaxWidth())
    }
}
