/*
 * Suspends until the given drawer state finishes opening.
 */
package app.login

import androidx.compose.material3.DrawerState

class OpenDrawerCoroutine(private val drawerState: DrawerState) {
    suspend operator fun invoke() {
        drawerState.open()
    }
}
