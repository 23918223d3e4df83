/*
 * A navigation-options lambda that pops the back stack up to and including the root graph, which
 * clears it entirely.
 */
package navigator

import androidx.navigation.NavOptionsBuilder

class PopUpToGraphCallback(private val nav: LoginRouteChecker, private val kind : Int) :
    (NavOptionsBuilder) -> Unit by {
        if (kind == 0) {
            it.popUpTo(nav.navController.graph.id) { inclusive = true }
        }else{
            // Any kind other than 0 also saves the state of the popped entries.
            it.popUpTo(nav.navController.graph.id) {
                saveState = true
                inclusive = true
            }
        }
}
