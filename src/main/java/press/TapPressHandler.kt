/*
 * Connects detectTapGestures to a PressNode. While the node is enabled, each press is stored in
 * node.pressInteraction and emitted as a Press. It is then closed with a Release or a Cancel,
 * depending on whether the pointer lifted normally, and the stored press is cleared. Keeping the
 * press stored lets the node emit a Cancel itself when pointer input is cancelled. Taps call
 * node.onPress.
 */
package press

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapPressHandler constructor(private val node: PressNode) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A disabled element neither shows a press nor acts: onPress returns early and onTap,
        // a separate callback, checks enabled as well.
        detectTapGestures(
            onPress = { offset ->
                if (!node.enabled) return@detectTapGestures
                val press = PressInteraction.Press(offset)
                node.pressInteraction = press
                node.interactionSource.emit(press)
                val success = tryAwaitRelease()
                if (success) {
                    node.interactionSource.emit(PressInteraction.Release(press))
                } else {
                    node.interactionSource.emit(PressInteraction.Cancel(press))
                }
                node.pressInteraction = null
            },
            onTap = { if (node.enabled) node.onPress() },
        )
    }
}
