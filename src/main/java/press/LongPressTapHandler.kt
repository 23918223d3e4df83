/*
 * Turns tap gestures into press interactions and callbacks. Each press emits a Press to the
 * interaction source. If the pointer lifts normally, it then emits a Release and calls onTap;
 * otherwise it emits a Cancel. A cancelled press that lasted 5000 ms or more also calls
 * onLongPress, if one was given. Timing uses wall-clock milliseconds read at press start and at
 * cancellation.
 */
package press

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.components.TargetStateOrThrottle

class LongPressTapHandler(
    private val interactionSource: MutableInteractionSource,
    private val onTap: TargetStateOrThrottle,
    private val onLongPress: (() -> Unit)?,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = { offset ->
                val t0 = System.currentTimeMillis()
                val press = PressInteraction.Press(offset)
                interactionSource.emit(press)
                if (tryAwaitRelease()) {
                    interactionSource.emit(PressInteraction.Release(press))
                    onTap()
                } else {
                    interactionSource.emit(PressInteraction.Cancel(press))
                    // The elapsed time is t1 - t0. For example, a press at 1000 ms that is
                    // cancelled at 6200 ms gives 5200, which reaches the threshold.
                    val t1 = System.currentTimeMillis()
                    // a cancelled press held for at least five seconds counts as a long press
                    if (t1 - t0 >= 5000L) {
                        onLongPress?.invoke()
                    }
                }
            },
        )
    }
}
