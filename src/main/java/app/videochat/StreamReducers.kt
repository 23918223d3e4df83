package app.videochat

import app.ui.event.DetectionStatus
import app.ui.event.ReportAbuse
import app.ui.event.VideoChatState

/**
 * Closes the report overlay: every ReportAbuse overlay is taken off the stream and the others keep
 * their order. With none present the state comes back with the same overlays.
 */
object Hide : (VideoChatState) -> VideoChatState {
    override fun invoke(state: VideoChatState): VideoChatState =
        state.copy(streamOverlays = state.streamOverlays.filter { it !is ReportAbuse })
}

/**
 * The chat server is reachable again: a screen still marked CONNECTING waits for the user with
 * the start button on. A screen in any other status (searching, in a dialog) is left as it is.
 */
object Reconnected : (VideoChatState) -> VideoChatState {
    override fun invoke(state: VideoChatState): VideoChatState =
        if (state.streamState == DetectionStatus.CONNECTING) {
            state.copy(streamState = DetectionStatus.WAITING, startButtonEnabled = true)
        } else {
            state
        }
}

/**
 * The chat server connection is lost: the screen shows CONNECTING and start, stop and the text
 * field are off until Reconnected.
 */
object Disconnected : (VideoChatState) -> VideoChatState {
    override fun invoke(state: VideoChatState): VideoChatState =
        state.copy(
            streamState = DetectionStatus.CONNECTING,
            startButtonEnabled = false,
            stopButtonEnabled = false,
            textFieldEnabled = false
        )
}
