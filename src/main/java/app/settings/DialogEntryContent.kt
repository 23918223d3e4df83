/*
 * Chooses which dialog to show for a navigation back-stack entry, based on a fixed case index.
 * Cases 0 and 2 decode a SimpleDialogDestination from the entry's route and show it with a back
 * navigator typed to return DialogResult2. Case 1 and every other index show the
 * profile-completion dialog with a navigator typed to return a String. Each navigator is built on
 * the shared navController.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.completeprofile.CompleteProfileDialog
import app.navigation.result.rememberResultBackNavigator
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import com.selrario.features.completeprofile.CompleteProfileDialogDestination
import dialog.result.DialogResult2
import dialog.result.SimpleDialog

class DialogEntryContent(
	private val navController: NavHostController,
	private val caseIndex: Int,
	) {
	@Composable
	operator fun invoke(entry: NavBackStackEntry) {
		when(caseIndex) {
			0 -> {
				// toRoute rebuilds the destination from the entry's arguments and throws if they
				// do not match SimpleDialogDestination.
				val dialog = entry.toRoute<SimpleDialogDestination>()
				SimpleDialog(
					dialog,
					rememberResultBackNavigator(SimpleDialogDestination::class.java, DialogResult2::class.java, navController),
				)
			}

			1 -> {
				CompleteProfileDialog(
					rememberResultBackNavigator(CompleteProfileDialogDestination::class.java, String::class.java, navController),
					null,
				)
			}

			2 -> {
				val dialog = entry.toRoute<SimpleDialogDestination>()
				SimpleDialog(
					dialog,
					rememberResultBackNavigator(SimpleDialogDestination::class.java, DialogResult2::class.java, navController),
				)
			}

			else -> {
				// Any index above 2 lands here and behaves exactly like case 1.
				CompleteProfileDialog(
					rememberResultBackNavigator(CompleteProfileDialogDestination::class.java, String::class.java, navController),
					null,
				)
			}
		}
	}
}
