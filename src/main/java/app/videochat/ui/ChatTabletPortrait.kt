/*
 * Lays out the portrait tablet video chat screen inside one Box. The stream fills the top, and a
 * gradient controller strip sits at the bottom; the two heights together equal the screen height.
 * Chat messages are overlaid at the bottom start, and an animation frame box is declared last, so
 * it draws above them. The private ChatController is called only from ChatTabletPortrait and
 * reports every click through the shared actionListener. Both functions read the bottom inset from
 * CompositionLocals.localSecond.
 */
package app.videochat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.unit.times
import com.bumptech.glide.c_2
import app.settings.dialog.ClickAction
import app.ui.CompositionLocals
import app.ui.components.AppTextButton
import app.ui.components.ButtonVariant
import app.ui.components.SystemNavBar
import app.ui.components.isFakeSystemNavBarEnabled
import app.ui.theme.GradientBrushes
import app.videochat.DrawerOffsetLayer
import app.ui.event.DetectionStatus
import app.ui.event.InputEvent
import app.ui.event.VideoChatState
import org.webrtc.AppRTCGLView

/**
 * Render chat controller part - start stop buttons and face detection indicator.
 */
@Composable
private fun ChatController(
    state: VideoChatState,
    actionListener: (InputEvent) -> Unit,
    view: AppRTCGLView?,
    modifier: Modifier
) {
    val windowInsets = CompositionLocals.localSecond.current.insetsIgnoringVisibility
    // Round only when a real bottom inset exists and the fake navigation bar is off. This flag
    // sets both the surface's bottom-end corner and the button column's bottom padding.
    val roundBottomCorners = windowInsets.bottom > 0.dp && !isFakeSystemNavBarEnabled()
    val screenSize = c_2.r()

    // The weights 2, 3 and 1 split the row width into sixths, for the local surface, an empty gap
    // and the button column.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The remember keyed on actionListener keeps the same ClickAction across recompositions
        // until the listener changes.
        LocalSurface(
            sv = view,
            onClick = remember(actionListener) { ClickAction(actionListener, 19) },
            micOn = state.isFaceDetected,
            called = state.switchCameraEnabled,
            participantSum = state.cameraCount,
            modifier = Modifier
                .padding(14.dp)
                .size(36.dp),
            modifierLs = Modifier
                .weight(2f)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 0.dp,
                        bottomEnd = if (roundBottomCorners) 16.dp else 0.dp
                    )
                ),
        )
        Spacer(modifier = Modifier.weight(3f))
        // Without rounded corners, this column gets an extra 8.dp of bottom padding on top of
        // ChatDimens.strokeWidth.
        Column(
            modifier = Modifier
                .padding(bottom = if (roundBottomCorners) ChatDimens.strokeWidth else 8.dp + ChatDimens.strokeWidth)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(ChatDimens.spacingSmall))

            // The when is an expression with no else branch, so it must cover every
            // DetectionStatus value. A new value breaks compilation until it is mapped here.
            val startButtonTextRes = when (state.streamState) {
                // CONNECTING and WAITING show the start title, and SEARCHING, FIRST and FINISH
                // show the next title.
                DetectionStatus.CONNECTING, DetectionStatus.WAITING -> R.string.stream_button_start_title
                DetectionStatus.SEARCHING, DetectionStatus.FIRST, DetectionStatus.FINISH -> R.string.stream_button_next_title
            }

            // The width passed is one fifth of screenSize.width minus 16.dp. With an 800.dp width,
            // that is 160 - 16 = 144.dp; the result chooses whether both buttons carry icons.
            val isIconStyle = isIconStyleButton(
                horizontalBoxWidth = (screenSize.width / 5) - (2 * 8).dp
            )

            // Both buttons take weight 1 of the column height and stay square, so they share the
            // height left over after the two small spacers.
            AppTextButton(
                onClick = remember(actionListener) { ClickAction(actionListener, 21) },
                text = stringResource(id = startButtonTextRes),
                icon = if (isIconStyle) app.ui.R.drawable.ic_play_button_big else null,
                enabled = state.startButtonEnabled,
                variant = ButtonVariant.BLUE,
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
            )
            Spacer(modifier = Modifier.height(ChatDimens.spacingSmall))
            AppTextButton(
                onClick = remember(actionListener) { ClickAction(actionListener, 20) },
                text = stringResource(id = app.ui.R.string.stream_button_stop_title),
                icon = if (isIconStyle) app.ui.R.drawable.ic_stop_button else null,
                enabled = state.stopButtonEnabled,
                variant = ButtonVariant.RED,
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
            )
        }
    }
}

/**
 * Render main screen for portrait tablet cases.
 */
@Composable
internal fun ChatTabletPortrait(
    listState: LazyListState,
    state: VideoChatState,
    chatState: PositionState,
    videoData: ReportListStates,
    secondaryView: AppRTCGLView?,
    view: AppRTCGLView?,
    actionListener: (InputEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The controller strip's height is one third of screenSize.width.
    val screenSize = c_2.r()
    val insets = CompositionLocals.localSecond.current.insetsIgnoringVisibility
    // Dark mode picks the secondary gradient for the strip and the panelTop color for the
    // animation frame. Otherwise the accent gradient and accent color are used.
    val drawerFrameGradient = if (CompositionLocals.localFirst.current.isDarkMode) GradientBrushes.secondaryGradient else GradientBrushes.accentGradient
    val animationBackgroundColor = if (CompositionLocals.localFirst.current.isDarkMode) GradientBrushes.panelTop else GradientBrushes.accentColor
    val controllerSize = screenSize.width / 3

    // The stream gets the screen height minus controllerSize and the bottom inset, and the
    // bottom-aligned column gets controllerSize plus that inset. For example, with 1280.dp height,
    // 900.dp width and a 48.dp inset, that is 932.dp plus 348.dp, which fills the box exactly.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // render main stream screen
        StreamView(
            callManager = view,
            actionListener = actionListener,
            state = state,
            videoData = videoData,
            modifier = Modifier
                .fillMaxWidth()
                .height(screenSize.height - controllerSize - insets.bottom),
        )

        // render main controllers and buttons
        Column(
            modifier = Modifier
                .background(drawerFrameGradient)
                .fillMaxWidth()
                .height(controllerSize + insets.bottom)
                .align(alignment = Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The controller receives secondaryView, while StreamView above receives view.
            ChatController(
                state = state,
                actionListener = actionListener,
                view = secondaryView,
                modifier = Modifier
                    .height(controllerSize)
                    .fillMaxWidth()
            )

            // This fills the inset part of the strip, below the controller.
            SystemNavBar(modifier = Modifier.height(insets.bottom))
        }

        // render chat messages
        ChatMessages(
            chatState = state,
            state = chatState,
            listState = listState,
            actionListener = actionListener,
            bottomOffset = 8.dp + ChatDimens.paddingLarge,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .graphicsLayer { DrawerOffsetLayer(chatState, 5)(this) }
                .width(chatState.layout.listSize.value.width)
                .height(chatState.layout.listSize.value.height + ChatDimens.paddingLarge)
        )


        // render messages animation frame. It is rendered after chat messages.
        val animationFrameHeight = chatState.surface.size.height + 4 * ChatDimens.spacingSmall
        // Children of a Box draw in declaration order, so this frame covers the chat messages
        // placed just before it. Its height is the chat surface height plus four small spacings.
        // Its layer function is remembered per screenSize and chatState.
        Box(
            modifier = Modifier
                .graphicsLayer(remember(screenSize, chatState) { TextFieldLayerFunction(screenSize, chatState, 0) })
                .fillMaxWidth()
                .height(height = animationFrameHeight)
                .background(color = animationBackgroundColor)
        )

    }
}
