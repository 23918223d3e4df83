/*
 * Shared animation timings: a standard ease-in-out curve, a 150 ms cubic-bezier tween, and a
 * linear tween whose duration defaults to 300 ms with no delay.
 */
package app.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

public object AnimationSpecs {
    @JvmField
    public val EaseInOut: CubicBezierEasing = CubicBezierEasing(0.42F, 0.0F, 0.58F, 1.0F)

    @JvmStatic
    public fun <T> defaultTween(): TweenSpec<T> {
        return tween(150, easing = CubicBezierEasing(0.25F, 0.1F, 0.25F, 1.0F))
    }

    @JvmStatic
    public fun <T> tweenWithDuration(duration: Int = 300): TweenSpec<T> {
        return tween(duration, 0, LinearEasing)
    }
}
