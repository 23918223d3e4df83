package press

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch

/**
 * A node that emits [PressInteraction]s to [interactionSource] for presses on this
 * element while it is [enabled], and keeps track of the current press so that it
 * can be cancelled when pointer input is cancelled.
 *
 * @param interactionSource the [MutableInteractionSource] to emit to
 * @param enabled if the element is enabled or not
 * @param onPress a callback invoked when the element is tapped
 */
class PressNode(
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    onPress: () -> Unit,
) : DelegatingNode(), PointerInputModifierNode {

    /**
     * The abstracted [MutableInteractionSource] that handles interactions with the
     * underlying element.
     */
    var interactionSource: MutableInteractionSource = interactionSource

    /** A flag set to true if the element is enabled and interactions are allowed. */
    var enabled: Boolean = enabled

    /** A callback invoked when the element is tapped. */
    var onPress: () -> Unit = onPress

    /**
     * The press in progress, or null. TapPressHandler sets and clears it, so onCancelPointerInput
     * can end that press with a matching Cancel.
     */
    var pressInteraction: PressInteraction.Press? = null

    private var pointerInputNode: SuspendingPointerInputModifierNode? = null

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        // Created on the first pointer event and delegated only once; later events reuse the same
        // node.
        if (pointerInputNode == null) {
            pointerInputNode = delegate(
                SuspendingPointerInputModifierNode(
                    TapPressHandler(this)
                )
            )
        }

        pointerInputNode?.onPointerEvent(
            pointerEvent,
            pass,
            bounds
        )
    }

    override fun onCancelPointerInput() {
        val currentInteraction = pressInteraction
        // Cleared before emitting, so this press is cancelled here at most once.
        pressInteraction = null
        if (currentInteraction != null) {
            val interaction = PressInteraction.Cancel(currentInteraction)
            // emit suspends, so it runs in the node's coroutine scope instead of inside this
            // callback.
            coroutineScope.launch {
                interactionSource.emit(interaction)
            }
        }
        pointerInputNode?.onCancelPointerInput()
    }
}
