package theme

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/**
 * The screens' tween: durationMillis long, starting after delayMillis, on the standard
 * FastOutSlowIn easing that tween uses.
 */
fun <T> tweenSpec(durationMillis: Int, delayMillis: Int): TweenSpec<T> =
    tween(durationMillis = durationMillis, delayMillis = delayMillis)
