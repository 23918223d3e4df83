/*
 * Renders one chat row by index. It classifies the message's place in a run of same-sender
 * messages, builds a top-padding and item-animation modifier for non-system messages, and hands
 * both to the renderer for the message's kind.
 */
package app.videochat.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp
import app.ui.event.VideoChatState
import com.model.ChatMessage

internal class ChatMessageItems(state: VideoChatState, onMessageClick: (ChatMessage) -> Unit) {
    private val state: VideoChatState = state
    private val onMessageClick: (ChatMessage) -> Unit = onMessageClick

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The neighbour at index + 1 and the one at index - 1 are read with getOrNull, so at
        // either end of the list the missing neighbour is null and counts as a different sender.
        val message = state.chatMessages[index]
        val previousMessage = state.chatMessages.getOrNull(index + 1)
        val nextMessage = state.chatMessages.getOrNull(index - 1)

        // Position of the message within a run of messages from the same sender
        val position = when {

            // Example: when neither neighbour shares the message's userType, the message stands
            // alone as SINGLE.
            previousMessage?.userType != message.userType && nextMessage?.userType != message.userType -> ChatPosition.SINGLE

            previousMessage?.userType != message.userType -> ChatPosition.START

            // Reached only when the index + 1 neighbour matches, so a matching index - 1 neighbour
            // gives MIDDLE and anything else gives END.
            nextMessage != null && nextMessage.userType == message.userType -> ChatPosition.MIDDLE

            else -> ChatPosition.END

        }

        var modifier: Modifier = Modifier

        // System messages keep the bare Modifier, with no indent and no item animation.
        if (message !is ChatMessage.System) {

            val indent = when (position) {

                // Run starts get an 8.dp gap from the run before, except in a one-message list.
                // Rows inside a run sit 2.dp apart.
                ChatPosition.SINGLE, ChatPosition.START -> if (state.chatMessages.size <= 1) 0.dp else 8.dp
                ChatPosition.MIDDLE -> 2.dp
                ChatPosition.END -> 2.dp

            }

            modifier = Modifier.padding(

                top = indent

            ).animateContentSize().animateItem(placementSpec = null, fadeOutSpec = null)

        }

        when (message) {

            is ChatMessage.Other -> {

                otherChatMessage(message, position, modifier)

            }

            is ChatMessage.Self -> {

                selfChatMessage(message, position, modifier)

            }

            is ChatMessage.System -> {

                // Each system message is measured with the incoming constraints. The row takes the
                // full max width and the tallest child's height, or 0 when nothing is emitted, and
                // every child is placed at the origin.
                SubcomposeLayout(Modifier.fillMaxSize()) { constraints ->

                    val placeables = subcompose(message) {
                        systemChatMessage(message, onMessageClick, modifier)
                    }.map { it.measure(constraints) }

                    layout(constraints.maxWidth, placeables.maxOfOrNull { it.height } ?: 0) {
                        placeables.forEach { it.placeRelative(0, 0) }
                    }

                }

            }

        }

    }
}
