package app.videochat

import androidx.compose.animation.core.tween
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

suspend fun OpenDrawerAnimation(drawerState: DrawerState) {
    drawerState.animateTo(
        targetValue = DrawerValue.Open,
        animationSpec = tween(
            delayMillis = 150,
            durationMillis = 256
        )
    )
}
