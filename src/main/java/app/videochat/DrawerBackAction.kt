package app.videochat

import androidx.compose.material3.DrawerState
import androidx.navigation.NavController
import app.language.ui.StartStopCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The languages screen's navigator while it is shown inside the video chat drawer: stop (the
 * toolbar's back and the system back) pops the drawer's own back stack, back to the settings,
 * and run (the toolbar's close, or a chosen language) closes the whole drawer. kind is the id the
 * compiled lambda carried (7 for the drawer's languages screen); the behaviour does not depend
 * on it.
 */
class DrawerBackAction(
    private val navController: NavController,
    val kind: Int,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : StartStopCallbacks {

    override fun stop() {
        navController.popBackStack()
    }

    // DrawerState.close() suspends, so it runs in a coroutine on scope and run returns at once.
    override fun run() {
        scope.launch { drawerState.close() }
    }
}
