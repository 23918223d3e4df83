/*
 * Scrolls the list to its top and keeps the new-message info in step. The current message count is
 * recorded with the indicator hidden before the animated scroll. Anchor index 0 is reported only
 * after the scroll completes.
 */
package app.videochat.ui

import androidx.compose.foundation.lazy.LazyListState
import app.ui.event.VideoChatState
import app.ui.event.InputEvent
import app.ui.event.NewMessageInfoChanged

suspend fun LazyListState.ScrollToTopEffect(state: VideoChatState, onInputEvent: (InputEvent) -> Unit) {
    val info = state.newMessagesInfo.copy(

        size = state.chatMessages.size,
        showIndicator = false

    )

    onInputEvent(

        NewMessageInfoChanged(info)

    )

    animateScrollToItem(0)

    onInputEvent(

        NewMessageInfoChanged(

            info.copy(anchorIndex = 0)

        )

    )
}
