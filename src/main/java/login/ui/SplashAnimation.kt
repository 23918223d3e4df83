/*
 * Builds the splash animation state from a boolean transition driven by showAuthUi. When the
 * transition targets true, the logo's vertical offset moves from kLogoStartOffsetY to 0 after a
 * one-second delay, and alpha fades from 0 to 1 at once. animationEnd runs once the transition
 * settles at true. While any size or centre is zero, a fixed state is returned instead.
 */
package login.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import app.ui.AnimationSpecs

@Composable
fun updateSplashTransition(
    showAuthUi: Boolean,
    desiredSize: Size,
    screenSize: IntSize,
    screenCenter: Offset,
    kLogoStartOffsetY: Float,
    animationEnd: () -> Unit
): LoginAnimationState {
    // Zero values are treated as not ready: the inspection preview gets the fixed shown state, and
    // a running app gets the hidden one.
    if (screenSize == IntSize.Zero || screenCenter == Offset.Zero ||
        desiredSize.width == 0f || desiredSize.height == 0f
    ) {
        return if (LocalInspectionMode.current) LoginAnimationState.shown else LoginAnimationState.hidden
    }


    val transition = updateTransition(showAuthUi, label = "splash")
    // Keyed on currentState, the effect restarts each time the transition settles, but it calls
    // animationEnd only when it settles at true.
    LaunchedEffect(transition.currentState) { if(transition.currentState) animationEnd() }

    val kLogoOffsetTransition = transition.animateFloat(
        transitionSpec = { tween(durationMillis = 500, delayMillis = 1000, easing = AnimationSpecs.EaseInOut) },
        label = "FloatAnimation"
    ) {  end -> if (end) 0f else kLogoStartOffsetY }

    val alphaTransition = transition.animateFloat(
        transitionSpec = { tween(durationMillis = 500, delayMillis = 0, easing = AnimationSpecs.EaseInOut) },
        label = "FloatAnimation"
    ) { end -> if (end) 1f else 0f }

    // Remembering per transition keeps one LoginAnimationState that holds both animateFloat State
    // objects, so later frames update through those states rather than through a new wrapper.
    return remember(transition) { LoginAnimationState(kLogoOffsetTransition, alphaTransition) }

}
