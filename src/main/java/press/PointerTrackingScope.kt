package press

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Never returns. On the Initial pass it consumes changes from every pointer except the first one
 * pressed, until that pointer is released.
 */
suspend fun PointerInputScope.trackPointerIds() {
    // no pointer IDs tracked yet:
    var trackedPointerId: Long = -1L

    awaitPointerEventScope {
        while (true) {

            awaitPointerEvent(PointerEventPass.Initial).changes.forEach { change ->

                if (change.pressed && trackedPointerId == -1L) {

                    // Capture the first valid pointer as our tracked one.
                    trackedPointerId = change.id.value

                } else if (!change.pressed && trackedPointerId == change.id.value) {

                    // If the pressed pointer is released, we need to make sure
                    // we can capture another pointer as the one to track.
                    trackedPointerId = -1L
                }

                // -1 means no pointer is tracked. This check runs after the update, so the tracked
                // pointer's own press and release are left unconsumed.
                if (change.id.value != trackedPointerId && trackedPointerId != -1L) {

                    // ignore any pointer change event that is not ours
                    change.consume()
                }
            }
        }
    }
}
