/*
 * Renders one of three composable bodies chosen by a fixed case index, casting the untyped payload
 * and target to whatever that case expects. Case 0 and the default case both wrap the activity and
 * a NavHostController in a ModalHandler for SettingsDialogHost; they differ only in the activity
 * type they require. Case 1 draws a simple dialog whose confirm action is built from the activity
 * and a String payload.
 */
package app.settings

import android.app.Activity
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dispatch.DispatchAction
import coil.compose.ModalHandler
import coil.compose.NoOpCallback
import fenterio.SettingsDialogHost
import com.selrario.MainActivity
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import com.selrario.features.settings.SettingsActivity
import dialog.result.ButtonVariant
import dialog.result.SimpleDialogContent

// Case 0 and the default case are navigation entries, case 1 is overlay content in a BoxScope.
class ActivityDialogEntry(
	private val payload: Any,
	private val caseIndex: Int,
	private val activity: Activity,
) {
	@Composable
	operator fun invoke(target: Any) {
		when(caseIndex) {
			0 -> {
				// These bare casts only check types: a mismatched target or payload throws
				// ClassCastException before anything is drawn.
				target as NavBackStackEntry
				payload as NavHostController
				// Casting to SettingsActivity means this case works only when hosted by that
				// activity.
				SettingsDialogHost(
					ModalHandler(
						activity as SettingsActivity,
						payload
					),
					null,
				)
			}

			1 -> {
				val scope = target as BoxScope
				val title = stringResource(2131886402)
				val content = stringResource(2131886772)
				val variant = ButtonVariant.RED
				// The second resource string becomes the positive button label, and the dialog id
				// is fixed at 0.
				val dialog = SimpleDialogDestination(title = title, id = 0, positiveButtonText = content)
				payload as String
				// Keyed on activity and payload, so a new confirm action is built only when either
				// changes; the lambda below forwards to it.
				val onConfirm = remember(activity, payload) { DispatchAction(17, activity, payload) }
				// Remembered without keys, so the same dismiss callback is kept across every
				// recomposition.
				val onDismiss = remember { NoOpCallback(3) }
				scope.SimpleDialogContent(
					dialog,
					{ onConfirm() },
					onDismiss
				)
			}

			else -> {
				// Same as case 0, except that the activity must be a MainActivity.
				target as NavBackStackEntry
				payload as NavHostController
				SettingsDialogHost(
					ModalHandler(
						activity as MainActivity,
						payload
					),
					null,
				)
			}
		}
	}
}
