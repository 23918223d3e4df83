package app.videochat

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

// Closes the drawer when launched as a coroutine
class CloseDrawerOnStart(val state: DrawerState) : suspend (CoroutineScope) -> Unit {
    /**
     * close() suspends until the close animation ends. The scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.close()
    }
}
