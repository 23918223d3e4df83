package app.videochat

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * The drawer action's kind 2: closes the drawer, suspending until the animation completes. The
 * scope is unused.
 */
class DrawerCloseEffect(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
