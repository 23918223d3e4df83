package app.videochat

import androidx.navigation.NavController

/**
 * The leading (back) action of a web info page shown inside the video chat drawer: it pops the
 * drawer's own back stack, back to the screen that opened the page. kind is the id the compiled
 * lambda carried (0 for the drawer's web info page); the behaviour does not depend on it.
 */
class OpenWebInfoAction(
    private val navController: NavController,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
