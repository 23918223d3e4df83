package app.videochat

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

// Closes the drawer when launched as a coroutine
class CloseDrawerOnStop(val state: DrawerState) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once the drawer's closing animation completes. The scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.close()
    }
}
