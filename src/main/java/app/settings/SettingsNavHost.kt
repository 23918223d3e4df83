/*
 * Hosts the settings navigation graph, which starts at SettingsScreenDestination, and then renders
 * an overlay layer. The four transition lambdas and the graph builder are created once with
 * remember and cast to the exact function types NavHost expects. A wrong type would therefore fail
 * only at runtime. After NavHost, the navigator registered as "overlay" is looked up and, if it is
 * an OverlayNavigator, passed to OverlayHost.
 */
package app.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.savedstate.serialization.a_2
import app.navigation.DispatchLambda
import app.ui.animation.OverlayHost
import app.ui.animation.OverlayNavigator
import com.selrario.features.settings.SettingsActivity
import com.selrario.features.settings.SettingsScreenDestination
import press.PointerInputHandler

class SettingsNavHost(
	private val navController: NavHostController,
	private val activity: SettingsActivity,
	) {
	@Suppress("UNCHECKED_CAST")
	@Composable
	operator fun invoke() {
		// Keyed on Unit, so the pointer handler is installed once and is not restarted by
		// recomposition.
		val touchHandler = Modifier.pointerInput(Unit, PointerInputHandler)

		// Each transition is remembered without keys, so NavHost receives the same lambda
		// instances on every recomposition.
		val enterTransition = remember {
			a_2(5)
		}
		val exitTransition = remember {
			a_2(6)
		}
		val popEnterTransition = remember {
			a_2(7)
		}
		val popExitTransition = remember {
			a_2(8)
		}

		// Keyed on the controller and the activity, so the graph builder is recreated only when
		// either one changes.
		val dialogContent = remember(navController, activity) {
			DispatchLambda(22, navController, activity)
		}

		NavHost(
			navController = navController,
			startDestination = SettingsScreenDestination,
			modifier = touchHandler,
			enterTransition = enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
			exitTransition = exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
			popEnterTransition = popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
			popExitTransition = popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
			builder = dialogContent as NavGraphBuilder.() -> Unit
		)

		// getNavigator throws if nothing is registered under "overlay". This relies on
		// SettingsRootContent passing an OverlayNavigator to rememberNavController.
		val navigator = navController.navigatorProvider.getNavigator<Navigator<*>>("overlay")
		(navigator as? OverlayNavigator)?.let { overlayNav ->
			OverlayHost(overlayNav)
		}
	}
}
