/*
 * Suspends while the drawer animates to its open state: the animation starts after a 150 ms delay
 * and runs for 256 ms.
 */
package app.videochat

import androidx.compose.animation.core.tween
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

suspend fun OpenDrawerAnimation(drawerState: DrawerState) {
    drawerState.animateTo(
        DrawerValue.Open,
        tween(
            delayMillis = 150,
            durationMillis = 256
        )
    )
}
