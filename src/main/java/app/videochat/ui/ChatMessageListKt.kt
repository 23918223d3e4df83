package app.videochat.ui

import android.content.res.Resources
import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.keyboard.rememberKeyboardState
import app.ui.noRippleClickable as clickableNoRipple
import app.ui.pxToDp as toDp
import com.model.ChatMessage

// Extra height added to the visible items when the last message is a system message of the given type
val sysMessageResIds = LinkedHashMap<ChatMessage.SysMess, Int>()

@Composable
fun ChatMessages(
    chatState: VideoChatState,
    state: ChatLayoutState,
    listState: LazyListState,
    actionListener: (AALazyListState.ScrollDirection?) -> Unit,
    startPadding: Dp = 8.dp,
    endPadding: Dp = 8.dp,
    topOffset: Dp = 8.dp,
    bottomOffset: Dp = 8.dp,
    modifier: Modifier = Modifier,
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val keyboardState = rememberKeyboardState(state.animationState.threshold)
    // Any progress above 0 counts, including partway through the keyboard animation.
    val keyboardVisible = keyboardState.value.progress > 0

    val coroutineScope = rememberCoroutineScope()
    // This survives configuration changes, unlike requestIndex, which resets to -1.
    val lastIndex = rememberSaveable { mutableIntStateOf(chatState.chatMessages.lastIndex) }
    val requestIndex = remember { mutableIntStateOf(-1) }
    val hasOneMessage = chatState.chatMessages.size == 1
    val panel = state.panel

    // The welcome message is re-evaluated when the list gains or loses its single-message state,
    // or when the panel is resized.
    LaunchedEffect(hasOneMessage, panel.size) {
        chatState.showWelcomeMessage(coroutineScope, listState)
    }

    // A new message count cancels the previous tracking run and starts another.
    LaunchedEffect(chatState.chatMessages.size) {
        chatState.chatMessages.trackVisibilityByScroll(
            lastIndex = lastIndex,
            requestIndex = requestIndex,
            scrollListener = actionListener,
            listState = listState,
            coroutineScope = coroutineScope,
        )
    }

    LaunchedEffect(listState.firstVisibleItemIndex) {
        listState.scrollToLatestMessagePosition(
            scrollListener = actionListener,
            onMessageRead = chatState::readMessage
        )
    }

    // Overscroll is turned off on older platforms while the keyboard is shown
    val overscrollEffect = rememberOverscrollEffect()
        .takeUnless { Build.VERSION.SDK_INT < 30 && keyboardVisible }

    val lastMessage = chatState.chatMessages.lastOrNull()

    // The value is 0 unless the last message is a system message whose type has an entry in
    // sysMessageResIds.
    val reconnectMessHeight = (lastMessage as? ChatMessage.System)?.sysType
        ?.let { sysMessageResIds[it] } ?: 0
    // -1 means no request. A requested item that is scrolled out of view also counts as 0.
    val firstVisibleRequestedItemHeight = requestIndex.intValue
        .takeIf { it != -1 }
        ?.let { requestIndex ->
            listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.index == requestIndex }
                ?.size ?: 0
        } ?: 0

    // The viewport is in pixels, so the dp offsets are converted with the system density before
    // subtracting.
    val visibleHeight = listState.layoutInfo.viewportSize.height -
        (topOffset + bottomOffset).value * Resources.getSystem().displayMetrics.density

    val messagesHeight =
        listState.layoutInfo.visibleItemsInfo
            .map { it.size }
            .sum()
            .plus(reconnectMessHeight)

    // Unused viewport height becomes top padding, never below 0. The requested item's height is
    // added back so it fits. Example: viewport 1000px, offsets 16dp at density 2 give 968; items
    // 600px, requested item 100px, offset 468.
    val offset = (visibleHeight - messagesHeight + firstVisibleRequestedItemHeight)
        .toInt()
        .takeIf { it >= 0 } ?: 0

    // The padding never exceeds panel.height minus the panel's current offset, even when more
    // space is unused.
    val calculatedRequestOffset = offset.coerceAtMost(panel.height - panel.offsetState.value)

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .clickableNoRipple { keyboardController?.hide() }
                .then(
                    Modifier.run {
                        // Offscreen compositing keeps drawFadedContent's drawing within the list's
                        // own layer. It applies only while the keyboard shows.
                        if (keyboardVisible) graphicsLayer(
                            compositingStrategy = CompositingStrategy.Offscreen
                        ).drawWithContent {
                            drawFadedContent(keyboardState.value)
                        } else this
                    }
                ),
            state = listState,
            contentPadding = PaddingValues(
                start = startPadding,
                top = calculatedRequestOffset.toDp() + topOffset,
                end = endPadding,
                bottom = bottomOffset,
            ),
            reverseLayout = true,
            verticalArrangement = Arrangement.Top,
            overscrollEffect = overscrollEffect,
        ) {
            chatMessages(
                chatState = chatState,
                scrollListener = actionListener
            )
        }

        val newMessagesInfo = chatState.newMessagesInfo
        with(
            animateFloatAsState(
                targetValue = if (newMessagesInfo.visible) 1f else 0f
            )
        ) {
            // The button stays composed until the fade-out reaches alpha 0, so it is not cut off
            // mid-animation.
            NewMessagesButton(
                visible = value > 0f,
                onClick = {
                    chatState.scrollToLatestMessage(coroutineScope, listState, actionListener)
                },
                count = newMessagesInfo.count,
                modifier = Modifier
                    .alpha(value)
                    .padding(
                        horizontal = 8.dp,
                        vertical = bottomOffset.minus(4.dp),
                    )
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
