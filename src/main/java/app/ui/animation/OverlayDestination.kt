package app.ui.animation

import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.FloatingWindow
import androidx.navigation.NavDestination

/**
 * Floating destination of [OverlayNavigator].
 */
internal class OverlayDestination(
    navigator: OverlayNavigator,
    val content: ComposableLambda,
) : NavDestination(navigator),
    FloatingWindow
