/*
 * Reducer chosen by type: 0 copies NewMessageInfoChanged.info into newMessagesInfo, and any other
 * type copies TextInputChanged.newText into textInput; the cast throws if the action doesn't match
 * its type.
 */
package app.videochat

import app.ui.event.InputEvent
import app.ui.event.NewMessageInfoChanged
import app.ui.event.VideoChatState as UiState
import app.ui.event.TextInputChanged

class ActionStateUpdate(
    val action: InputEvent,
    val type: Int
) : (UiState) -> UiState {

    override fun invoke(currentState: UiState): UiState {
        return when (type) {
            0 -> currentState.copy(newMessagesInfo = (action as NewMessageInfoChanged).info)
            else -> currentState.copy(textInput = (action as TextInputChanged).newText)
        }
    }
}
