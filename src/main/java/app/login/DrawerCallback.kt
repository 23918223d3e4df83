/*
 * Stores a selection in shared state, then launches a drawer coroutine on the given scope.
 */
package app.login

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import app.videochat.OpenDrawerAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Stores the selected item and then runs the drawer coroutine chosen by kind.
class DrawerCallback(
    private val scope: CoroutineScope,
    private val resultState: MutableState<Any?>,
    private val drawerState: DrawerState,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Both branches write the state before launching, so readers of resultState see the new
        // item before the drawer moves; kind 0 calls open directly, while any other kind, such as
        // 3, goes through OpenDrawerAnimation.
        when (kind) {
            0 -> {
                resultState.value = p1
                scope.launch { drawerState.open() }
            }
            else -> {
                resultState.value = p1
                scope.launch { OpenDrawerAnimation(drawerState) }
            }
        }
    }
}
