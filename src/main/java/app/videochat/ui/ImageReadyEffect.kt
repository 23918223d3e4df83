/*
 * Stores the first-frame bitmap as soon as it exists and marks the image ready two seconds later.
 * With no bitmap, only the ready flag is cleared.
 */
package app.videochat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.event.VideoChatState
import kotlinx.coroutines.delay

suspend fun ImageReadyEffect(state: VideoChatState, value: MutableState<ImageBitmap?>, image: MutableState<Boolean>) {

    state.firstFrameBitmap?.let { bitmap ->

        value.value = bitmap

        delay(2000)

        image.value = true

        // Returning here skips the reset below.
        return

    }

    image.value = false

}
