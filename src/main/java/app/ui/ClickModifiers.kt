/*
 * Click modifiers that hand clickable the invoke of a TargetStateOrThrottle built from the
 * caller's handler and 24, rather than the handler itself, plus a tap detector with no press
 * state. noRippleClickable builds on the four-argument throttledClickable, while onTap skips
 * clickable entirely.
 */
@file:JvmName("ClickModifiers")

package app.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.components.TargetStateOrThrottle

@JvmField
var lastClickTime = 0L

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = this.composed {
    // Remembered so recomposition of the composed block keeps the same source instead of creating
    // a new one each time.
    val interactionSource = remember { MutableInteractionSource() }
    throttledClickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

fun Modifier.throttledClickable(onClick: () -> Unit): Modifier = this.composed {
    // Uses clickable's default interaction source and indication, so unlike noRippleClickable a
    // ripple still shows.
    clickable(onClick = TargetStateOrThrottle(onClick, 24)::invoke)
}

fun Modifier.throttledClickable(
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true
): Modifier =
    this.composed {
        // When enabled is false, clickable ignores clicks, so the wrapper's invoke is never
        // reached.
        clickable(interactionSource, indication, enabled, onClick = TargetStateOrThrottle(onClick, 24)::invoke)
    }

/**
 * Runs [onTap] on a tap of the element, with no ripple and no press state; the latest [onTap]
 * runs, without restarting the gesture detector on recomposition.
 */
fun Modifier.onTap(onTap: () -> Unit): Modifier = this.composed {
    val currentOnTap = rememberUpdatedState(onTap)
    pointerInput(Unit) { detectTapGestures(onTap = { currentOnTap.value() }) }
}
