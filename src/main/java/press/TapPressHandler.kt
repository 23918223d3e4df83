package press

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapPressHandler constructor(private val node: PressNode) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Returning early from onPress only skips the interactions. onTap is a separate callback
        // and still calls onPress.
        detectTapGestures(
            onPress = { offset ->
                if (!node.enabled) return@detectTapGestures
                val press = PressInteraction.Press(offset)
                node.pressInteraction = press
                node.interactionSource.emit(press)
                val success = tryAwaitRelease()
                if (success) {
                    // tryAwaitRelease returns false when the gesture is cancelled, so each Press
                    // ends in either Release or Cancel, never both.
                    node.interactionSource.emit(PressInteraction.Release(press))
                } else {
                    node.interactionSource.emit(PressInteraction.Cancel(press))
                }
                node.pressInteraction = null
            },
            onTap = { node.onPress() },
        )
    }
}
