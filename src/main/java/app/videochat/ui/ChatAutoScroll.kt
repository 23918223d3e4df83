/*
 * Decides, each time run is called, whether the chat list follows a new message or only flags it.
 * When the view is near item 0 or the user sent the last message, it reports the new size and
 * animates to item 0. Otherwise, a message from someone else turns on the new-message indicator.
 */
package app.videochat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import app.ui.event.NewMessageInfoChanged
import app.ui.event.VideoChatState
import com.model.ChatMessage

internal class ChatAutoScroll(
  private val uiState: VideoChatState,
  private val listState: LazyListState,
  private val onScroll: (NewMessageInfoChanged) -> Unit,
  private val targetIndex: Int,
  private val scrollGuard: MutableIntState,
  private val pendingIndex: MutableIntState,
) {

  suspend fun run() {
    val lastMessage = uiState.chatMessages.lastOrNull()

    // No visible items counts as being at the bottom; otherwise the first visible index must be 0
    // or 1.
    val isAtBottom = listState.layoutInfo.visibleItemsInfo
      .firstOrNull()?.index
      .let { if (it == null) true else it <= 1 }

    val message = uiState.newMessagesInfo

    if (isAtBottom || lastMessage is ChatMessage.Self) {
      onScroll(NewMessageInfoChanged(
        message.copy(
          size = targetIndex,
        )
      ))
      // scrollGuard holds 0 only while the animation suspends; a cancellation skips both the reset
      // to -1 and the pendingIndex update.
      scrollGuard.intValue = 0
      listState.animateScrollToItem(0)
      scrollGuard.intValue = -1
    } else {
      when (lastMessage) {
        is ChatMessage.Other -> {
          // The pending count is the distance from the last recorded index, e.g. targetIndex 12
          // and message.size 9 give 3.
          onScroll(NewMessageInfoChanged(message.copy(
            showIndicator = true,
            anchorIndex = targetIndex - message.size
          )))
        }
        else -> Unit
      }
    }
    run {
      pendingIndex.intValue = targetIndex
    }
  }
}
