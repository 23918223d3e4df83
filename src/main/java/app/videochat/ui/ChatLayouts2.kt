package app.videochat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.settings.dialog.ClickAction
import app.ui.CompositionLocals
import app.ui.components.AppTextButton
import app.ui.components.ButtonVariant
import app.ui.components.minHeight
import app.ui.event.DetectionStatus
import app.ui.event.InputEvent
import app.ui.event.VideoChatState
import app.ui.theme.GradientBrushes
import app.videochat.DrawerOffsetLayer
import com.bumptech.glide.c_2
import org.webrtc.AppRTCGLView

@Composable
fun chatControls(
    videoState: VideoChatState,
    actionListener: (InputEvent) -> Unit,
    view: AppRTCGLView,
    modifier: Modifier,
) {
    val windowSize = c_2.r()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The controls sit in the right half of the landscape row (two weight-1 children), so half
        // the window width minus the square thumbnail is what is left for the buttons. For
        // example, an 800 wide window with a 120 thumbnail gives 280. If the split in
        // chatPhoneLandscape changes, this must change with it.
        val width = windowSize.width / 2f - ChatDimens.thumbnailHeight
        // Keyed on actionListener so the same lambda is reused across recompositions and is
        // rebuilt only when the listener changes.
        val thumbnailClick = remember(actionListener) { ClickAction(actionListener, 19) }
        LocalSurface(
            sv = view,
            onClick = thumbnailClick,
            micOn = videoState.isFaceDetected,
            called = videoState.switchCameraEnabled,
            participantSum = videoState.cameraCount,
            modifierLs = Modifier
                .size(ChatDimens.thumbnailHeight)
                .clip(RoundedCornerShape(topEnd = 16.dp)),
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.fillMaxWidth().height(minHeight))
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Width left for each of the two buttons beside the thumbnail
                val iconDisplay = (width - (8.dp * 3)) / 2f
                // Decided once for both buttons so Stop and Start always show or hide their icons
                // together. For example, 280 wide gives (280 - 24) / 2 = 128 per button.
                val iconButton = isIconStyleButton(iconDisplay)
                val stopClick = remember(actionListener) { ClickAction(actionListener, 20) }
                AppTextButton(
                    onClick = stopClick,
                    text = stringResource(R.string.stop),
                    icon = if (iconButton) R.drawable.stop else null,
                    enabled = videoState.stopButtonEnabled,
                    variant = ButtonVariant.RED,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                )
                Spacer(Modifier.width(8.dp))
                val startClick = remember(actionListener) { ClickAction(actionListener, 21) }
                AppTextButton(
                    onClick = startClick,
                    text = stringResource(
                        when (videoState.streamState) {
                            // This `when` is an expression, so it must cover every stream state. A
                            // new state will not compile until it gets a label here.
                            DetectionStatus.CONNECTING -> R.string.start_chatting
                            DetectionStatus.WAITING -> R.string.start_chatting
                            DetectionStatus.SEARCHING -> R.string.start_new_chat
                            DetectionStatus.FIRST -> R.string.start_new_chat
                            DetectionStatus.FINISH -> R.string.start_new_chat
                        },
                    ),
                    icon = if (iconButton) R.drawable.start_stream else null,
                    enabled = videoState.startButtonEnabled,
                    variant = ButtonVariant.BLUE,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                )
            }
        }
    }
}

@Composable
fun ChatPhoneLandscape(
    listState: LazyListState,
    videoState: VideoChatState,
    chatState: PositionState,
    reportStates: ReportListStates,
    controlsView: AppRTCGLView,
    streamView: AppRTCGLView,
    actionListener: (InputEvent) -> Unit,
) {
    val brush = if (CompositionLocals.localFirst.current.isDarkMode) {
        GradientBrushes.primaryGradient
    } else {
        GradientBrushes.accentGradient
    }
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both halves take weight 1f, giving the equal split that chatControls assumes when it
        // sizes its buttons.
        StreamView(
            callManager = streamView,
            actionListener = actionListener,
            state = videoState,
            videoData = reportStates,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
        )
        // Children of this Box stack in order, so ChatMessages, added after chatControls, draws on
        // top of the controls.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(brush),
            contentAlignment = Alignment.TopStart,
        ) {
            // Pinned to the bottom at the thumbnail's height, so the thumbnail square fills the
            // full height of the controls.
            chatControls(
                videoState = videoState,
                actionListener = actionListener,
                view = controlsView,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(ChatDimens.thumbnailHeight)
                    .fillMaxWidth(),
            )
            // A new layer is built only when chatState changes. The drawer offset is applied in
            // the graphics layer at draw time, without re-measuring.
            val drawerLayer = remember(chatState) { DrawerOffsetLayer(chatState, 2) }
            ChatMessages(
                chatState = videoState,
                state = chatState,
                listState = listState,
                actionListener = actionListener,
                modifier = Modifier
                    .graphicsLayer { drawerLayer(this) }
                    .fillMaxWidth()
                    .height(chatState.layout.listSize.value.height)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}
