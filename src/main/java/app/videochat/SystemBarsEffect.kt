/*
 * Hides the status and navigation bars and lets a swipe reveal them briefly. It then shows the
 * navigation bars again unless the bars should stay hidden or the drawer is opening or open. A
 * null activity leaves the window unchanged.
 */
package app.videochat

import androidx.activity.ComponentActivity
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

internal suspend fun SystemBarsEffect(activity: ComponentActivity?, hideSystemBars: Boolean, drawerState: DrawerState) {
    val window = activity ?: return
    val windowInsetsController = WindowCompat.getInsetsController(window.window, window.window.decorView)
    windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    // targetValue is checked, so the bars stay hidden while the drawer animates open.
    if (hideSystemBars || drawerState.targetValue == DrawerValue.Open) return
    windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
    windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}
