/*
 * Lays out a tablet landscape video chat screen as one row: a stream view that takes the leftover
 * width, and a side panel of fixed width. In the panel, a square surface, two background layers,
 * the control buttons and the message list are stacked in one Box, so each later child draws over
 * the earlier ones. The panel width comes from chatState.layout.listSize.value and sets the
 * surface square, the offset of the lower gradient and the room given to the button icons. Every
 * tap is wrapped in a ClickAction around the shared actionListener, each with its own integer
 * code.
 */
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
import app.settings.dialog.ClickAction
import app.ui.event.InputEvent
import app.ui.event.VideoChatState
import app.ui.theme.GradientBrushes
import app.videochat.DrawerOffsetLayer
import com.bumptech.glide.c_2
import org.webrtc.AppRTCGLView

/**
 * Draws two buttons in a 72 dp row that split the width equally by weight around one 8 dp spacer;
 * their enabled flags come straight from videoState.
 */
@Composable
fun ChatControls(
    videoState: VideoChatState,
    streamingPanelWidth: Dp,
    actionListener: (InputEvent) -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier.padding(horizontal = 8.dp)) {
        Row(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .height(72.dp),
        ) {
            // Two buttons and three gaps share the panel width; icons are shown only if each button has room
            val showIcons = isIconStyleButton((streamingPanelWidth - 8.dp * 3) / 2)
            // Keying remember on actionListener keeps the same ClickAction across recompositions
            // and rebuilds it only when the listener changes. With a 400 dp panel,
            // isIconStyleButton receives (400 - 24) / 2 = 188 dp, and that one flag controls the
            // icons of both buttons.
            AppTextButton(
                onClick = remember(actionListener) { ClickAction(actionListener, 20) },
                text = stringResource(2131886899),
                icon = if (showIcons) 2131231025 else null,
                enabled = videoState.stopButtonEnabled,
                variant = ButtonVariant.RED,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Status ordinals 0 and 1 share one label and 2, 3 and 4 share another; these are all
            // the stream states, and any other ordinal throws, so a new state needs a branch here.
            val nextTextRes = when (videoState.streamState.ordinal) {
                0, 1 -> 2131886892
                2, 3, 4 -> 2131886748
                else -> throw NoWhenBranchMatchedException()
            }
            // The label of this button follows the stream state chosen above, but its icon and
            // click code 21 stay the same.
            AppTextButton(
                onClick = remember(actionListener) { ClickAction(actionListener, 21) },
                text = stringResource(nextTextRes),
                icon = if (showIcons) 2131231010 else null,
                enabled = videoState.startButtonEnabled,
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
    listState: LazyListState,
    videoState: VideoChatState,
    chatState: PositionState,
    videoData: ReportListStates,
    remoteView: AppRTCGLView?,
    localView: AppRTCGLView?,
    actionListener: (InputEvent) -> Unit,
) {
    // The insets are a remember key for the header layer below, so new insets rebuild that layer
    // function.
    val insets = c_2.r()
    val isDarkModeOn = LocalFirst.current.isDarkMode
    // In dark mode, primaryGradient and panelTop are used; otherwise accentGradient and
    // accentColor. The brush fills the lower panel and the solid color fills the header band.
    val gradientBrush = if (isDarkModeOn) {
        GradientBrushes.primaryGradient
    } else {
        GradientBrushes.accentGradient
    }
    val gradientColor = if (isDarkModeOn) {
        GradientBrushes.panelTop
    } else {
        GradientBrushes.accentColor
    }

    // The stream view takes all width left over by weight, and the side panel keeps the fixed
    // width sidePanel.width.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The stream view receives localView, while remoteView goes to LocalSurface inside the
        // side panel.
        StreamView(
            callManager = localView,
            actionListener = actionListener,
            state = videoState,
            videoData = videoData,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            fabSize = 32.dp,
        )
        // The width is used for the panel, the surface square, the gradient offset and the
        // controls; the height sizes the message list further down.
        val sidePanel = chatState.layout.listSize.value
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(sidePanel.width),
            contentAlignment = Alignment.TopStart,
        ) {
            val localSurfaceAction = remember(actionListener) {
                ClickAction(actionListener, 19)
            }
            // Its small 36 dp element sits 14 dp in from the top-left corner, and modifierLs makes
            // the main area a square as wide as the panel.
            LocalSurface(
                sv = remoteView,
                onClick = localSurfaceAction,
                micOn = videoState.isFaceDetected,
                called = videoState.switchCameraEnabled,
                participantSum = videoState.cameraCount,
                modifier = Modifier
                    .padding(14.dp)
                    .size(36.dp),
                modifierLs = Modifier.size(sidePanel.width),
            )
            // The band is 32 dp taller than the surface, and TextFieldLayerFunction moves or
            // transforms it at draw time; remember rebuilds that function only when insets or
            // chatState change.
            Box(
                modifier = Modifier
                    .width(sidePanel.width)
                    .height(32.dp + chatState.surface.size.height)
                    .graphicsLayer(remember(insets, chatState) { TextFieldLayerFunction(insets, chatState, 0) })
                    .fillMaxWidth()
                    .background(gradientColor)
            )
            // The top padding equals the panel width, so the gradient starts just below the square
            // surface and fills the rest of the panel.
            Box(
                modifier = Modifier
                    .padding(top = sidePanel.width)
                    .fillMaxSize()
                    .background(gradientBrush)
            )
            // The controls come after both backgrounds in the Box, so they draw over them,
            // anchored to the bottom edge.
            ChatControls(
                videoState = videoState,
                streamingPanelWidth = sidePanel.width,
                actionListener = actionListener,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
            )
            // ChatDimens supplies paddingLarge; if it were 16 dp, bottomOffset would be 24 dp and
            // the list would be 16 dp taller than listSize.
            with(ChatDimens) {
                // The graphicsLayer block calls this layer on each draw, so a drawer offset
                // changes without a new layout, and the list, as the last child, draws over the
                // controls.
                val messagesLayer = remember(chatState) { DrawerOffsetLayer(chatState, 4) }
                ChatMessages(
                    chatState = videoState,
                    state = chatState,
                    listState = listState,
                    actionListener = actionListener,
                    bottomOffset = 8.dp + paddingLarge,
                    modifier = Modifier
                        .graphicsLayer { messagesLayer(this) }
                        .fillMaxWidth()
                        .height(chatState.layout.listSize.value.height + paddingLarge)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}
