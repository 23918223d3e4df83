package app.login

import androidx.compose.material3.DrawerState

/**
 * Closes the drawer; the call suspends until the animation completes.
 */
class CloseDrawerEffect(private val drawerState: DrawerState) {
    suspend operator fun invoke() {
        drawerState.close()
    }
}
