/*
 * Gives the float animation spec for each segment of a ButtonPressState transition, choosing delay
 * and duration from the ordinal of the state being entered.
 */
package app.ui.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

object LightButtonTransitionSpec :
    @Composable (Transition.Segment<ButtonPressState>) -> FiniteAnimationSpec<Float> {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? = (composable as (Any?, Any?, Any?) -> Any?)(p1, composer, changed)
    private val composable: @Composable (Transition.Segment<ButtonPressState>) -> FiniteAnimationSpec<Float> = { invoke(it) }

    @Composable
    override fun invoke(segment: Transition.Segment<ButtonPressState>): FiniteAnimationSpec<Float> {
        // first = delay, second = duration
        val transformation = when (segment.targetState.ordinal) {
            // Entering the state with ordinal 0 is instant, with no delay and zero duration.
            0 -> Pair(0, 0)
            // Ordinals 1 and 2 wait 100 ms and then run for 300 ms. Any other ordinal throws, so a
            // new ButtonPressState entry needs its own branch here.
            1, 2 -> Pair(100, 300)
            else -> throw NoWhenBranchMatchedException()
        }

        val tween: TweenSpec<Float> =
            tween(
                durationMillis = transformation.second,
                delayMillis = transformation.first
            )
        return tween
    }
}
