/*
 * Closes the given drawer, suspending until its close animation finishes.
 */
package app.videochat

import androidx.compose.material3.DrawerState

internal suspend fun CloseDrawerEffect(drawerState: DrawerState) {
    drawerState.close()
}
