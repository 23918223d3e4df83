package app.videochat

import androidx.compose.material3.DrawerState

/**
 * Same body as CloseDrawerEffect; suspends until the drawer finishes closing.
 */
internal suspend fun DrawerCloseEffect(drawerState: DrawerState) {
    drawerState.close()
}
