/*
 * Supplies the settings activity's root composable. It creates an overlay navigator, builds a nav
 * controller that includes it, and draws the settings navigation host inside the app theme. Next
 * to that it shows a CPU monitor whose state follows a developer-mode flow. The two-argument
 * invoke forwards to a stored lambda that calls the composable invoke.
 */
package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import app.ui.animation.OverlayNavigator
import app.ui.components.CpuMonitorView
import app.ui.theme.AppTheme
import com.selrario.features.settings.SettingsActivity

class SettingsRootContent(
	private val activity: SettingsActivity,
	) : @Composable () -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Any?, changed: Any?): Any? = (composable as (Any?, Any?) -> Any?)(composer, changed)
    /**
     * Captures this instance's composable invoke so that the two-argument bridge has a target to
     * call.
     */
    private val composable: @Composable () -> Unit = { invoke() }

	@Composable
	override operator fun invoke() {
		// Create an overlay navigator
		val overlayNavigator = remember { OverlayNavigator() }
		// Nav controller with the overlay navigator registered
		val navController = rememberNavController(overlayNavigator)

		AppTheme {
			// A new SettingsNavHost wrapper is created and invoked on each recomposition; it only
			// holds the controller and the activity.
			SettingsNavHost(
				navController = navController,
				activity = activity
			)()
		}

		// The box fills the available size, and the monitor inside it is pinned top-end with 16dp
		// top and 60dp end padding.
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
			// Reads false until the flow emits, and collection pauses while the lifecycle is below
			// STARTED.
			val isDeveloperMode by activity.appComponent.isEnabled
				.collectAsStateWithLifecycle(initialValue = false)

			CpuMonitorView(
				isDeveloperMode,
				Modifier
					.padding(top = 16.dp, end = 60.dp)
					.align(Alignment.TopEnd)
			)
		}
	}
}
