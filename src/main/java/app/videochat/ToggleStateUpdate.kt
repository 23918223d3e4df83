/*
 * Reducer picked by type: 0 copies InterlocutorNoCameraChanged.message into interlocutorNoCamera,
 * and any other type copies InterlocutorReconnectionChanged.message into interlocutorReconnection;
 * a mismatched event fails the cast.
 */
package app.videochat

import app.ui.event.ChatEvent
import app.ui.event.InterlocutorNoCameraChanged
import app.ui.event.InterlocutorReconnectionChanged
import app.ui.event.VideoChatState as UiState

class ToggleStateUpdate(
    val event: ChatEvent,
    val type: Int
) : (UiState) -> UiState {

    override fun invoke(currentState: UiState): UiState {
        return when (type) {
            0 -> currentState.copy(interlocutorNoCamera = (event as InterlocutorNoCameraChanged).message)
            else -> currentState.copy(interlocutorReconnection = (event as InterlocutorReconnectionChanged).message)
        }
    }
}
