package app.videochat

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
 * The chat server is reachable (at the chat login, and at a stream's end with the connection up):
 * the idle screen, WAITING with the welcome message, start and the filters on (a_2 case 20).
 */
val Reconnected = androidx.savedstate.serialization.a_2(20)

/**
 * The chat server connection is lost (at a stream's end without it): CONNECTING, with start, stop,
 * the text field and the filters off and the online count reset (a_2 case 22).
 */
val Disconnected = androidx.savedstate.serialization.a_2(22)
