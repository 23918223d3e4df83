/*
 * Gives a Boolean transition segment a 200 ms color tween with no delay.
 */
package app.settings.dialog

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.animation.fastOutLinearInEasing
import app.ui.animation.linearOutSlowInEasing

internal object ColorAnimationSpec {
    @Composable
    fun Transition.Segment<Boolean>.colorSpec(): TweenSpec<Color> {
        // Segments heading to true ease in with linear-out-slow-in and those heading to false with
        // fast-out-linear-in.
        val visible = targetState
        return tween(
            200,
            0,
            if (visible) linearOutSlowInEasing else fastOutLinearInEasing
        )
    }
}
