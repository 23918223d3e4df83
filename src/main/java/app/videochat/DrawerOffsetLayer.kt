/*
 * Turns a shared PositionState into layer offsets or a stored size, as a one-argument callback
 * whose fixed mode picks the job. Mode 1 takes a measured IntSize and stores its height, and every
 * other mode takes a GraphicsLayerScope and sets translations. Nothing is cached: each call reads
 * state.surface or state.layout afresh, so the result follows their current values.
 */
package app.videochat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.utils.extensions.toDp
import app.videochat.ui.ChatDimens
import app.videochat.ui.PositionState as VideoChatState

internal class DrawerOffsetLayer(
    private val state: VideoChatState,
    private val mode: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // The argument is cast per mode, so passing the wrong type for the mode throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val layer = value as GraphicsLayerScope
                // The X of the input surface's offset.
                layer.translationX = state.surface.offset.x
            }

            1 -> {
                val size = value as IntSize
                val animationState = state.surface
                val currentSize = animationState.size
                val dp = size.height.toDp
                // Only the height changes; the width is copied from the current size.
                animationState.sizeState.value = currentSize.copy(height = Dp(dp))
            }

            2 -> {
                val layer = value as GraphicsLayerScope
                layer.translationY = -state.layout.getCount().toFloat()
            }

            3 -> {
                val layer = value as GraphicsLayerScope
                layer.translationY = -state.layout.getCount().toFloat()
            }

            4 -> {
                val layer = value as GraphicsLayerScope
                val listState = state.layout
                // Example: a count of 100 with paddingLarge at 48px gives translationY -52.
                layer.translationY = -(listState.getCount() - with(layer) { ChatDimens.paddingLarge.toPx() })
            }

            else -> {
                val layer = value as GraphicsLayerScope
                val listState = state.layout
                // The list's side padding, in px, shifts the layer sideways.
                val offsetX = listState.sidePadding.value.toInt().toFloat()
                layer.translationY = -(listState.getCount() - with(layer) { ChatDimens.paddingLarge.toPx() })
                layer.translationX = offsetX
            }
        }
    }
}
