/*
 * Builds the main settings screen for a navigation entry. The screen's navigator is given the nav
 * controller, a result recipient created from this entry, the activity, and a callback that
 * forwards each argument to a remembered dispatching function.
 */
package app.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.diskcache.DispatchingFunction
import app.navigation.result.rememberResultRecipient
import com.selrario.features.settings.SettingsActivity
import navigator.SettingsActivityNavigatorImpl

class SettingsNavContent(
	private val navController: NavHostController,
	private val activity: SettingsActivity,
) {
	@Composable
	operator fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
	) {
		val detailKey = rememberResultRecipient(entry)

		// Keyed on the activity, so the same function object is reused across recompositions until
		// the activity changes.
		val diskCache = remember(activity) {
			DispatchingFunction(activity, 19)
		}

		SettingsScreen(
			SettingsActivityNavigatorImpl(
				navController,
				detailKey,
				activity,
				{ diskCache(it) }
			),
			false,
			true,
		)
	}
}
