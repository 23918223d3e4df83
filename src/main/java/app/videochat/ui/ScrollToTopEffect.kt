package app.videochat.ui

import androidx.compose.foundation.lazy.LazyListState
import app.ui.event.VideoChatState
import app.ui.event.InputEvent

suspend fun LazyListState.ScrollToTopEffect(state: VideoChatState, onInputEvent: (InputEvent) -> Unit) {
    // Marks every current message read and hides the banner before scrolling.
    val info = state.newMessagesInfo.copy(

        lastReadCount = state.chatMessages.size,
        visible = false

    )

    onInputEvent(

        InputEvent.NewMessageInfoChanged(info)

    )

    animateScrollToItem(0)

    // The count is reset only after the scroll animation finishes.
    onInputEvent(

        InputEvent.NewMessageInfoChanged(

            info.copy(count = 0)

        )

    )
}
