package app.videochat.faces

import android.graphics.Rect
import app.ui.event.VideoChatState

/**
 * Puts the result of one face detection into the state: with [kind] 1 the face indicator shows
 * whether any face box was found in the frame. No other kind is used.
 */
class FaceList(private val faces: List<Rect>, private val kind: Int) : (VideoChatState) -> VideoChatState {
    override fun invoke(state: VideoChatState): VideoChatState = when (kind) {
        1 -> state.copy(isFaceDetected = faces.isNotEmpty())
        else -> throw IllegalArgumentException("FaceList kind $kind")
    }
}
