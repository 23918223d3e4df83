package app.videochat

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

// Closes the drawer when launched as a coroutine
class CloseDrawerOnPause(val state: DrawerState) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends through the drawer's close animation. The scope is never read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.close()
    }
}
