/*
 * Hides the system bars while the drawer is open or opening and shows them otherwise; it does
 * nothing when there is no activity.
 */
package app.login

import androidx.activity.ComponentActivity
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsEffect(
    private val activity: ComponentActivity?,
    private val drawerState: DrawerState
) {
    suspend operator fun invoke() {
        val windowContext = activity ?: return
        // targetValue is where the drawer is heading, so the bars change as the drawer starts
        // moving rather than after it settles.
        if (drawerState.targetValue == DrawerValue.Open) {
            val controller = WindowCompat.getInsetsController(windowContext.window, windowContext.window.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // Both branches set swipe-to-show-transiently, so while the bars are hidden, a swipe
            // brings them back briefly.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            val controller = WindowCompat.getInsetsController(windowContext.window, windowContext.window.decorView)
            controller.show(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
