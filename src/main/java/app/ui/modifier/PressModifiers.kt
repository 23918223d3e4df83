package app.ui.modifier

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.components.TargetStateOrThrottle
import app.ui.components.ThrottledAction
import com.selrario.core.ui.utils.press.NoDelayClickableElement
import press.LongPressTapHandler

/**
 * A click that shows its press at once: the press goes to [interactionSource] on touch down, with
 * no tap timeout, and [onClick] runs on the tap.
 */
fun Modifier.pressClickable(
    onClick: () -> Unit,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
): Modifier = this.then(NoDelayClickableElement(interactionSource, enabled, onClick))

/**
 * Presses go to [interactionSource]; a released press runs [onClick] (at most once per 200 ms, the
 * shared click throttle), and a press held for five seconds and then cancelled runs [onLongClick].
 * The gesture handler is kept across recompositions, so a press in progress survives the
 * recomposition its own press state causes; it always calls the latest callbacks.
 */
fun Modifier.pressableWithLongClick(
    interactionSource: MutableInteractionSource,
    onLongClick: (() -> Unit)?,
    onClick: () -> Unit,
): Modifier = composed {
    val currentOnClick = rememberUpdatedState(onClick)
    val currentOnLongClick = rememberUpdatedState(onLongClick)
    val handler = remember(interactionSource) {
        LongPressTapHandler(
            interactionSource,
            TargetStateOrThrottle({ currentOnClick.value() }, 24),
            { currentOnLongClick.value?.invoke() }
        )
    }
    pointerInput(interactionSource, handler)
}

/**
 * Runs [action] unless another throttled click ran less than [intervalMillis] ago (the click time
 * is shared by all throttled controls).
 */
fun throttleClick(intervalMillis: Long, action: () -> Unit) {
    ThrottledAction(action, intervalMillis, 0).invoke()
}
