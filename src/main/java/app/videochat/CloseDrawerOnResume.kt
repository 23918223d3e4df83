package app.videochat

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

// Closes the drawer when launched as a coroutine
class CloseDrawerOnResume(val state: DrawerState) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the drawer has finished closing. The scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.close()
    }
}
