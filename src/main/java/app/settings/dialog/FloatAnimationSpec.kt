/*
 * Gives a Boolean transition segment a 200 ms float tween with no delay.
 */
package app.settings.dialog

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import app.ui.animation.fastOutLinearInEasing
import app.ui.animation.linearOutSlowInEasing

internal object FloatAnimationSpec {
    @Composable
    fun Transition.Segment<Boolean>.floatSpec(): TweenSpec<Float> {
        // True targets use linear-out-slow-in easing and false targets use fast-out-linear-in.
        val visible = targetState
        return tween(
            200,
            0,
            if (visible) linearOutSlowInEasing else fastOutLinearInEasing
        )
    }
}
