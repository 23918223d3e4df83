/*
 * Reducer for self messages. Type 0 prepends the message and clears textInput. Any other type
 * rewrites each Self entry whose text equals the message's, copying its translation and state
 * while leaving order and other entries untouched.
 */
package app.videochat

import com.model.ChatMessage
import app.ui.event.VideoChatState as UiState

class ChatMessageUpdate(
    val message: ChatMessage.Self,
    val type: Int
) : (UiState) -> UiState {

    override fun invoke(currentState: UiState): UiState {
        when (type) {
            0 -> {
                val newList = currentState.chatMessages.toMutableList()
                newList.add(0, message)
                return currentState.copy(chatMessages = newList, textInput = "")
            }

            else -> {
                // Matching is by text only, so identical sent texts are all updated, and no match
                // leaves the list unchanged.
                val newList = currentState.chatMessages.map { item ->
                    if (item is ChatMessage.Self && item.messageText == message.messageText) {
                        item.copy(
                            messageTextTranslated = message.messageTextTranslated,
                            state = message.state
                        )
                    } else {
                        item
                    }
                }
                return currentState.copy(chatMessages = newList)
            }
        }
    }
}
