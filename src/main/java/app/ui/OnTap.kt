package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Calls [action] when the element is tapped, without a ripple or other press indication (the
 * scrim of an overlay uses it to dismiss). The latest [action] is used after recomposition.
 */
fun Modifier.onTap(action: () -> Unit): Modifier =
    pointerInput(action) {
        detectTapGestures(onTap = { action() })
    }
