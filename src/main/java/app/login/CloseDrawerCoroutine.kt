package app.login

import androidx.compose.material3.DrawerState

/**
 * Suspends until the drawer has finished its close animation.
 */
class CloseDrawerCoroutine(private val drawerState: DrawerState) {
    suspend operator fun invoke() {
        drawerState.close()
    }
}
