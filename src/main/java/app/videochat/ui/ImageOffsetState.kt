package app.videochat.ui

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.components.minHeight

class ImageOffsetState(
    val threshold: Float
) {

    val offsetState = mutableStateOf(Offset.Zero)
    val offset get() = offsetState.value

    /**
     * The width starts at 0 and the height at the input's minHeight until a real size is set.
     */
    val sizeState = mutableStateOf(DpSize(0.dp, minHeight))
    val size get() = sizeState.value

    /**
     * Starts at 0 until a keyboard height is recorded.
     */
    val keyboardHeightState = mutableFloatStateOf(0f)

    // The names under which PositionState's readers take the same values: the inset the keyboard
    // state starts from and the published keyboard progress.
    val imeInset get() = threshold
    val progressState get() = keyboardHeightState
}
