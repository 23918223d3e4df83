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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.keyboard.KeyboardState
import app.keyboard.rememberKeyboardState
import app.ui.event.ChatMessageLayout
import app.ui.event.InputEvent
import app.ui.event.NewMessageInfoChanged
import app.ui.event.OpenInBrowserClicked
import app.ui.event.ReportClicked
import app.ui.event.VideoChatState
import app.ui.noRippleClickable as clickableNoRipple
import app.ui.pxToDp as toDp
import com.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Extra height added to the visible items when the last message is a system message of the given type
val sysMessageResIds = LinkedHashMap<ChatMessage.SysMess, Int>()

@Composable
fun ChatMessages(
    chatState: VideoChatState,
    state: PositionState,
    listState: LazyListState,
    actionListener: (InputEvent) -> Unit,
    startPadding: Dp = 8.dp,
    endPadding: Dp = 8.dp,
    topOffset: Dp = 8.dp,
    bottomOffset: Dp = 8.dp,
    modifier: Modifier = Modifier,
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val keyboardState = rememberKeyboardState(state.surface.imeInset)
    // Any progress above 0 counts, including partway through the keyboard animation.
    val keyboardVisible = keyboardState.value.progress > 0

    val coroutineScope = rememberCoroutineScope()
    // This survives configuration changes, unlike requestIndex, which resets to -1.
    val lastIndex = rememberSaveable { mutableIntStateOf(chatState.chatMessages.size) }
    val requestIndex = remember { mutableIntStateOf(-1) }
    val hasOneMessage = chatState.chatMessages.size == 1
    val panel = state.layout

    // The welcome message is re-evaluated when the list gains or loses its single-message state,
    // or when the panel is resized.
    LaunchedEffect(hasOneMessage, panel.size) {
        chatState.showWelcomeMessage(coroutineScope, listState)
    }

    // A new message count cancels the previous tracking run and starts another.
    LaunchedEffect(chatState.chatMessages.size) {
        chatState.trackVisibilityByScroll(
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
            chatState = chatState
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

    // The padding never exceeds the panel's list height minus the panel's top padding, even when
    // more space is unused, and never goes below 0: until the panel's list is measured its height
    // is 0, less than its top padding, and a negative padding would crash the list.
    val panelHeight = with(LocalDensity.current) { panel.listSize.value.height.roundToPx() }
    val calculatedRequestOffset = offset.coerceAtMost(panelHeight - panel.topPadding.value).coerceAtLeast(0)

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
                targetValue = if (newMessagesInfo.showIndicator) 1f else 0f
            )
        ) {
            // The button stays composed until the fade-out reaches alpha 0, so it is not cut off
            // mid-animation.
            NewMessagesButton(
                enabled = value > 0f,
                onClick = {
                    chatState.scrollToLatestMessage(coroutineScope, listState, actionListener)
                },
                count = newMessagesInfo.anchorIndex,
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

/**
 * The chat list's items, newest first (the list is laid out in reverse): each message keyed by its
 * id and typed by its sender, so the list keeps items and their animations apart. A tap on a
 * system message's link is sent on as the report click (connected message) or as the request to
 * open the link in a browser (welcome message).
 */
private fun LazyListScope.chatMessages(
    chatState: VideoChatState,
    scrollListener: (InputEvent) -> Unit,
) {
    val content = ChatMessageItems(chatState) { message ->
        when ((message as? ChatMessage.System)?.sysType) {
            ChatMessage.SysMess.CONNECTED -> scrollListener(ReportClicked)
            ChatMessage.SysMess.WELCOME -> scrollListener(OpenInBrowserClicked)
            else -> Unit
        }
    }
    items(
        count = chatState.chatMessages.size,
        key = { index -> chatState.chatMessages[index].id },
        contentType = { index -> chatState.chatMessages[index].userType },
    ) { index ->
        with(content) { invoke(index) }
    }
}

/**
 * When the chat holds only the welcome message, the list is scrolled by one viewport so the
 * message comes into view. The list is read once, so messages added later are not seen by this
 * run.
 */
private fun VideoChatState.showWelcomeMessage(coroutineScope: CoroutineScope, listState: LazyListState) {
    if (chatMessages.size == 1) {
        val message = chatMessages.lastOrNull()
        if (message is ChatMessage.System && message.sysType == ChatMessage.SysMess.WELCOME) {
            coroutineScope.launch { listScrollByViewport(listState) }
        }
    }
}

/**
 * Compares the message count with the last handled one ([lastIndex]). With at most one message
 * the count is taken at once and a fresh reading position reported; a grown list starts
 * ChatAutoScroll, which scrolls to the new message or counts it as unread.
 */
private fun VideoChatState.trackVisibilityByScroll(
    lastIndex: MutableIntState,
    requestIndex: MutableIntState,
    scrollListener: (InputEvent) -> Unit,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
) {
    val size = chatMessages.size
    if (size <= 1) {
        lastIndex.intValue = size
        scrollListener(NewMessageInfoChanged(ChatMessageLayout(size)))
    } else if (size > lastIndex.intValue) {
        coroutineScope.launch {
            ChatAutoScroll(this@trackVisibilityByScroll, listState, scrollListener, size, requestIndex, lastIndex).run()
        }
    }
}

/**
 * Once the list is scrolled nearer to the newest message than the stored anchor, the messages
 * from there on count as read: the new reading position is reported, and the new-messages
 * indicator is cleared when the newest message (index 0) is in view. For example 10 messages,
 * anchor 5 and first visible 3 report size 7 and anchor 3.
 */
private fun LazyListState.scrollToLatestMessagePosition(
    scrollListener: (InputEvent) -> Unit,
    chatState: VideoChatState,
) {
    val info = chatState.newMessagesInfo
    val firstVisible = firstVisibleItemIndex.coerceAtMost(info.anchorIndex)
    if (firstVisible < info.anchorIndex) {
        scrollListener(
            NewMessageInfoChanged(
                ChatMessageLayout(
                    chatState.chatMessages.size - firstVisible,
                    if (firstVisible == 0) false else info.showIndicator,
                    firstVisible,
                )
            )
        )
    }
}

/**
 * The new-messages button's click: every message counts as read and the list scrolls to the
 * newest one (ScrollToTopEffect).
 */
private fun VideoChatState.scrollToLatestMessage(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    scrollListener: (InputEvent) -> Unit,
) {
    coroutineScope.launch { listState.ScrollToTopEffect(this@scrollToLatestMessage, scrollListener) }
}

/**
 * Draws the list and fades its top edge out while the keyboard is shown, so messages scrolled
 * under the video do not end in a hard line. The fade is 32dp high and deepens with the keyboard's
 * progress; it needs the list's own offscreen layer, or it would clear what lies beneath.
 */
private fun ContentDrawScope.drawFadedContent(keyboard: KeyboardState) {
    drawContent()
    val fadeHeight = 32.dp.toPx()
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(Color.Black.copy(alpha = 1f - keyboard.progress.coerceIn(0f, 1f)), Color.Black),
            startY = 0f,
            endY = fadeHeight,
        ),
        blendMode = BlendMode.DstIn,
    )
}
