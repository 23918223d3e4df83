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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.LocalFirst
import app.ui.components.AppTextButton
import app.ui.components.ButtonVariant
import app.ui.event.VideoChatState
import app.ui.theme.GradientBrushes
import app.videochat.DrawerOffsetLayer
import com.bumptech.glide.c_2
import org.webrtc.AppRTCGLView

@Composable
fun ChatControls(
    videoState: VideoChatState,
    streamingPanelWidth: Dp,
    actionListener: ActionListener,
    modifier: Modifier,
) {
    // The 8dp padding on each side and the 8dp spacer between the buttons are the three gaps
    // subtracted in the icon-width check.
    Column(modifier = modifier.padding(horizontal = 8.dp)) {
        Row(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .height(72.dp),
        ) {
            // Two buttons and three gaps share the panel width; icons are shown only if each button has room
            val showIcons = hasRoomForIcon((streamingPanelWidth - 8.dp * 3) / 2)
            // For example, a 400dp panel leaves (400 - 24) / 2 = 188dp per button. Both buttons
            // read the same showIcons, so icons show on both or on neither.
            AppTextButton(
                onClick = remember(actionListener) { { actionListener(ChatAction.Stop) } },
                text = stringResource(2131886899),
                icon = if (showIcons) 2131231025 else null,
                enabled = videoState.stopButtonEnabled,
                variant = ButtonVariant.RED,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Status ordinals 0 and 1 share one label and 2 and 3 share another; any other ordinal
            // throws, so a new status value needs a branch here.
            val nextTextRes = when (videoState.chatStatus.ordinal) {
                0, 1 -> 2131886892
                2, 3 -> 2131886748
                else -> throw NoWhenBranchMatchedException()
            }
            AppTextButton(
                onClick = remember(actionListener) { { actionListener(ChatAction.Next) } },
                text = stringResource(nextTextRes),
                icon = if (showIcons) 2131231010 else null,
                enabled = videoState.nextButtonEnabled,
                variant = ButtonVariant.BLUE,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
            )
        }
    }
}

@Composable
fun ChatTabletLandscape(
    videoState: VideoChatState,
    chatState: ChatState,
    localView: AppRTCGLView?,
    remoteView: AppRTCGLView?,
    listState: LazyListState,
    videoData: VideoData,
    actionListener: ActionListener,
) {
    val insets = c_2.r()
    val isDarkModeOn = LocalFirst.current.isDarkMode
    val gradientBrush = if (isDarkModeOn) {
        GradientBrushes.darkGradient
    } else {
        GradientBrushes.lightGradient
    }
    val gradientColor = if (isDarkModeOn) {
        GradientBrushes.darkColor
    } else {
        GradientBrushes.lightColor
    }

    // The stream view takes all width left over by weight, and the side panel keeps the fixed
    // width sidePanel.size.width.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        StreamView(
            streamView = localView,
            actionListener = actionListener,
            videoState = videoState,
            videoData = videoData,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            streamCardTopPadding = 32.dp,
        )
        val sidePanel = chatState.sidePanel
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(sidePanel.size.width),
            contentAlignment = Alignment.TopStart,
        ) {
            val localSurfaceAction = remember(actionListener) {
                { actionListener(ChatAction.SwitchCamera) }
            }
            LocalSurface(
                remoteView = remoteView,
                switchCameraAction = localSurfaceAction,
                isFaceDetected = videoState.isFaceDetected,
                isSwitchCameraEnabled = videoState.switchCameraEnabled,
                camerasCount = videoState.cameraCount,
                modifier = Modifier
                    .padding(14.dp)
                    .size(36.dp),
                containerModifier = Modifier.size(sidePanel.size.width),
            )
            // This strip covers the top 32dp plus the top bar. Its layer is rebuilt whenever
            // insets or chatState change.
            Box(
                modifier = Modifier
                    .width(sidePanel.size.width)
                    .height(32.dp + chatState.topBar.size.height)
                    .graphicsLayer(remember(insets, chatState) { InsetsSnapshot(insets, chatState) })
                    .fillMaxWidth()
                    .background(gradientColor)
            )
            // The top padding equals the panel width, so this gradient starts just below the
            // square area of the local surface.
            Box(
                modifier = Modifier
                    .padding(top = sidePanel.size.width)
                    .fillMaxSize()
                    .background(gradientBrush)
            )
            // Box draws children in order, so the controls sit above both gradients.
            ChatControls(
                videoState = videoState,
                streamingPanelWidth = sidePanel.size.width,
                actionListener = actionListener,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
            )
            // The messages are drawn last, on top of the controls. They extend paddingLarge past
            // the panel height, and their offset layer is rebuilt whenever chatState changes.
            with(ChatDimens) {
                ChatMessages(
                    videoState = videoState,
                    chatState = chatState,
                    listState = listState,
                    actionListener = actionListener,
                    stateHeight = 8.dp + paddingLarge,
                    modifier = Modifier
                        .graphicsLayer(remember(chatState) { DrawerOffsetLayer(chatState) })
                        .fillMaxWidth()
                        .height(sidePanel.size.height + paddingLarge)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}
