package app.login

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the drawer has finished its close animation.
 */
class CloseDrawerCoroutine(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        drawerState.close()
    }

    /**
     * The same close, when the object is launched as a coroutine body; the scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
