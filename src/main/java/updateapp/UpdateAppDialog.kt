package updateapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.settings.ActivityDialogEntry
import app.ui.findActivity

/**
 * The update-app dialog of UpdateAppDialogDestination: ActivityDialogEntry's overlay case (1)
 * over the whole screen, whose confirm button opens [url] to update the app.
 */
@Composable
fun UpdateAppDialog(url: String) {
    val activity = LocalContext.current.findActivity()!!
    Box(modifier = Modifier.fillMaxSize()) {
        ActivityDialogEntry(url, 1, activity)(this)
    }
}
