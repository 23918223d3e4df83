package videochat

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * The drawer action's default kind (the close button of a web page shown in the video-chat
 * drawer): closes the drawer, suspending until the animation completes. The scope is unused.
 */
class DrawerStateCoroutine(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
