/*
 * Shows the app-update dialog for a navigation entry, using the URL from the
 * UpdateAppDialogDestination decoded from that entry's route.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.selrario.features.updateapp.UpdateAppDialogDestination
import updateapp.UpdateAppDialog

object UpdateAppDialogEntry {
	@Composable
	operator fun invoke(entry: NavBackStackEntry) {
		val dialog = entry.toRoute<UpdateAppDialogDestination>()

		UpdateAppDialog(dialog.url)
	}
}
