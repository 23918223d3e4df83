package app.videochat.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.dispatch.ScreenState
import com.utils.extensions.toDp

/**
 * Where the video chat screen's moving parts stand, written by VideoChatContent as the keyboard
 * opens and closes and read by the chat layouts, mostly inside graphics layers, so a change moves
 * them without a new measure pass.
 *
 * [surface] is the message input's box (with the local preview beside it): its size, its offset
 * from the bottom edge in px and the keyboard progress. [layout] is the chat list: its size and
 * its top, side and bottom paddings and keyboard offset in px. [panelSize] is the side of the
 * local preview square, or the side panel's width on a landscape tablet; it starts at the
 * surface size the screen was built with.
 */
class PositionState(bottomInset: Dp, surfaceSize: Dp) {
    val surface = ImageOffsetState(bottomInset.value)
    val layout = ScreenState()
    var panelSize: Dp = surfaceSize

    /**
     * The message input reports its measured size here. Only the height is taken, converted to
     * dp; the width stays as the layout set it.
     */
    fun onInputSizeChanged(size: IntSize) {
        surface.sizeState.value = surface.size.copy(height = Dp(size.height.toDp))
    }
}
