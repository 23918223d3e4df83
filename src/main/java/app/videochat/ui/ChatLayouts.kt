/*
 * Lays out the video chat screen for phones in portrait and landscape. Portrait stacks everything
 * in one Box: the StreamView over the top half, a brushed strip moved by a graphics layer, a
 * bottom-half gradient panel holding ChatControls and a nav-bar spacer, and finally the message
 * list, which is drawn on top and lifted by MessagesOffsetLayer. Landscape splits a Row into two
 * equal halves, with the stream on the left and chatControls plus the message list on the right.
 * Both control rows send every click to the same InputEvent listener through remembered
 * ClickAction wrappers. Both choose icon or text buttons with isIconStyleButton, which compares
 * the widest measured label against the width each button gets.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.settings.dialog.ClickAction
import app.ui.CompositionLocals
import app.ui.components.AppTextButton
import app.ui.components.ButtonVariant
import app.ui.components.SystemNavBar
import app.ui.components.minHeight
import app.ui.components.isFakeSystemNavBarEnabled
import app.ui.event.DetectionStatus
import app.ui.event.InputEvent
import app.ui.event.VideoChatState
import app.ui.theme.AppFontFamily
import app.ui.theme.GradientBrushes
import app.ui.pxToDp
import com.bumptech.glide.c_2
import org.webrtc.AppRTCGLView
import app.videochat.DrawerOffsetLayer

// ── Controls (phone portrait) ────────────────────────────────────────
@Composable
fun ChatControls(
    eventState: VideoChatState,
    boxWidth: Dp,
    listener: (InputEvent) -> Unit,
    videoView: AppRTCGLView?,
    modifier: Modifier,
) {
    val insets = CompositionLocals.localSecond.current.insetsIgnoringVisibility
    // A bottom inset only counts when the fake system nav bar is off; this choice drives both the
    // bottom-right corner rounding and the extra bottom padding of the button row.
    val hasBottomPadding =
        insets.bottom > 0.dp && !isFakeSystemNavBarEnabled()
    val screenSize = c_2.r()

    val controlsShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = if (hasBottomPadding) 16.dp else 0.dp
    )
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // remember(listener) keeps the same ClickAction instance across recompositions and
        // replaces it only when the listener changes, so the child does not see a new onClick on
        // every frame.
        val onClick = remember(listener) {
            ClickAction(listener, 19)
        }
        LocalSurface(
            sv = videoView,
            onClick = onClick,
            micOn = eventState.isFaceDetected,
            called = eventState.switchCameraEnabled,
            participantSum = eventState.cameraCount,
            modifierLs = Modifier
                .size(boxWidth)
                .clip(controlsShape)
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first spacer reserves minHeight at the top, and the 8 dp spacer adds a gap below
            // it, so the buttons fill only the remaining height.
            Spacer(modifier = Modifier
                .height(minHeight)
                .fillMaxWidth())
            Spacer(modifier = Modifier
                .height(8.dp))

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(
                        start= 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = ChatDimens.strokeWidth + if (hasBottomPadding) 0.dp else ChatDimens.spacingSmall
                    )
                    .fillMaxSize()
            ) {
                // Each button's share of the width is the screen width minus the thumbnail, the
                // column's 8 dp padding on both sides and the 8 dp spacer between the buttons (3 ×
                // 8 dp), halved. For example, (400 dp − 120 dp − 24 dp) / 2 = 128 dp per button.
                val shouldUseIconStyle = isIconStyleButton(horizontalBoxWidth = (screenSize.width - boxWidth - 8.dp * 3) / 2)

                AppTextButton(
                    text = stringResource(R.string.app_button_stop_video_chat),
                    icon = if (shouldUseIconStyle) R.drawable.baseline_stop_24 else null,
                    enabled = eventState.stopButtonEnabled,
                    variant = ButtonVariant.RED,
                    onClick = remember(listener) {
                        ClickAction(listener, 20)
                    },
                    modifier = Modifier.weight(1f).fillMaxHeight()
                )

                Spacer(modifier = Modifier
                    .width(8.dp))

                // CONNECTING and WAITING show the start label, and every other status shows the
                // continue label. Because this when is an expression with no else branch, any new
                // DetectionStatus value must be handled here for the code to compile.
                val playButtonText = when (eventState.streamState) {
                    DetectionStatus.CONNECTING,
                    DetectionStatus.WAITING -> stringResource(R.string.app_button_start_video_chat)

                    DetectionStatus.SEARCHING,
                    DetectionStatus.FIRST,
                    DetectionStatus.FINISH-> stringResource(R.string.app_button_continue_video_stream)

                }

                AppTextButton(
                    text = playButtonText,
                    icon = if (shouldUseIconStyle) R.drawable.baseline_play_circle_outline_24 else null,
                    enabled = eventState.startButtonEnabled,
                    variant = ButtonVariant.BLUE,
                    onClick = remember(listener) {
                        ClickAction(listener, 21)
                    },
                    modifier = Modifier.weight(1f).fillMaxHeight()
                )
            }
        }
    }
}

// ── Phone portrait ───────────────────────────────────────────────────

@Composable
fun ChatPhonePortrait(
    listState: LazyListState,
    eventState: VideoChatState,
    viewState: PositionState,
    videoData: ReportListStates,
    localVideoView: AppRTCGLView?,
    scaledVideoView: AppRTCGLView?,
    actionListener: (InputEvent) -> Unit,
) {
    val screenSize = c_2.r()
    val outsets = CompositionLocals.localSecond.current.insetsIgnoringVisibility
    val theme = CompositionLocals.localFirst.current
    val isDark = theme.isDarkMode
    val linearGradient = if (isDark) GradientBrushes.primaryGradient else GradientBrushes.accentGradient
    val blurViewBrush = if (isDark) GradientBrushes.panelTop else GradientBrushes.accentColor
    // Half the screen height is used both for the StreamView at the top and for the gradient
    // controls panel aligned to the bottom, so the two halves meet in the middle.
    val playerHeight = screenSize.height / 2
    // Children of this Box are drawn in declaration order, so the message list declared last is
    // drawn above the stream and the controls.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // layout the videoview at half level of the screen height
        StreamView(
            callManager = scaledVideoView,
            actionListener = actionListener,
            state = eventState,
            videoData = videoData,
            modifier = Modifier
                .fillMaxWidth()
                .height(playerHeight),
        )
        // The strip's height is four spacingSmall units plus the surface height from viewState.
        // Its position comes from the remembered layer function, which is rebuilt only when
        // screenSize or viewState changes.
        Box(
            modifier = Modifier
                .graphicsLayer(
                    remember(screenSize, viewState) {
                        TextFieldLayerFunction(screenSize, viewState, 0)
                    }
                )
                .fillMaxWidth()
                .height(
                    ChatDimens.spacingSmall * 4 +
                            viewState.surface.size
                        .height
                )
                .background(blurViewBrush)
        )

        // Arrangement.Bottom pushes the controls and the nav-bar spacer to the bottom of this
        // half-height panel.
        Column(
            modifier = Modifier
                .background(linearGradient)
                .fillMaxWidth()
                .height(playerHeight)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {

            // The panel size is used both as the controls' row height and as the side of the
            // square thumbnail inside ChatControls.
            val controlsHeight = viewState.panelSize
            ChatControls(
                boxWidth = controlsHeight,
                modifier = Modifier
                    .height(controlsHeight)
                    .fillMaxWidth(),
                eventState = eventState,
                videoView = localVideoView,
                listener = actionListener
            )

            // Takes up exactly the bottom inset height, so the controls sit above the system
            // navigation area.
            SystemNavBar(modifier = Modifier.height(outsets.bottom))
        }

        ChatMessages(
            chatState = eventState,
            state = viewState,
            listState = listState,
            actionListener = actionListener,
            modifier = Modifier
                .graphicsLayer(
                    remember(viewState) {
                        // The layer object is kept per viewState. It reads the bottom padding when
                        // the layer runs, so padding changes move the list without rebuilding this
                        // modifier.
                        MessagesOffsetLayer(viewState)
                    }
                )
                .fillMaxWidth()
                .height(viewState.layout.listSize.value.height)
                .align(Alignment.BottomCenter)
        )
    }
}

// ── Helpers ──────────────────────────────────────────────────────────

@Composable
fun isIconStyleButton(horizontalBoxWidth: Dp): Boolean {
    // Uses the same font size, weight and family that the labels are measured with; the result is
    // only accurate if the buttons render their labels in this style.
    val textStyle =  TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.fontFamily
    )
    // All three possible labels are measured, so the icon-or-text decision does not flip when the
    // start button's label changes with the stream state.
    val stringTexts = arrayOf(
        stringResource(R.string.app_button_stop_video_chat),
        stringResource(R.string.app_button_start_video_chat),
        stringResource(R.string.app_button_continue_video_stream))
    val measurer = rememberTextMeasurer()

    // widest label in pixels
    val maxIntTextWidth = remember(stringTexts) {
        // The array always holds three entries, so max() always has a value to return.
        stringTexts.map {
            measurer.measure(it, textStyle).size.width
        }.max()
    }
    val textWidth = maxIntTextWidth.pxToDp()
    // Returns true when the widest label does not fit in the given width minus 16 dp. For example,
    // a 120 dp label in a 130 dp box gives 120 > 114, so the icon style is used.
    return textWidth > horizontalBoxWidth - 16.dp
}

/**
 * The chat list's layer: the list is lifted by the layout's bottom padding (px), so it ends just
 * above the message input wherever the keyboard has moved it. The padding is read at draw time.
 */
class MessagesOffsetLayer(private val state: PositionState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // The value is negated because a positive translationY moves content down. A bottom
        // padding of 300 px therefore shifts the list 300 px up.
        scope.translationY = -state.layout.bottomPadding.value.toFloat()
    }
}


@Composable
fun chatControls(
    videoState: VideoChatState,
    actionListener: (InputEvent) -> Unit,
    view: AppRTCGLView?,
    modifier: Modifier,
) {
    // Unlike ChatControls, this landscape variant takes its thumbnail size from
    // ChatDimens.thumbnailHeight rather than from a parameter.
    val windowSize = c_2.r()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The landscape Row gives this panel half of the window width, so the width left for the
        // buttons is that half minus the square thumbnail. For example, 800 dp / 2 − 100 dp = 300
        // dp.
        val width = windowSize.width / 2f - ChatDimens.thumbnailHeight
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
            // Same vertical spacing as the portrait controls, but the button row below uses a
            // fixed 10 dp bottom padding and ignores the insets.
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
                // Continuing the example, (300 dp − 24 dp) / 2 = 138 dp is the width passed to the
                // label measurement.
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
    controlsView: AppRTCGLView?,
    streamView: AppRTCGLView?,
    actionListener: (InputEvent) -> Unit,
) {
    // The dark-mode flag picks the gradient behind the right-hand half; it is read once per
    // composition.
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
        // The StreamView and the controls Box both have weight 1f, so each gets half of the Row's
        // width.
        StreamView(
            callManager = streamView,
            actionListener = actionListener,
            state = videoState,
            videoData = reportStates,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
        )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(brush),
            contentAlignment = Alignment.TopStart,
        ) {
            // Aligned to the bottom of the right half at thumbnail height; the message list is
            // declared after it, so it is drawn on top.
            chatControls(
                videoState = videoState,
                actionListener = actionListener,
                view = controlsView,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(ChatDimens.thumbnailHeight)
                    .fillMaxWidth(),
            )
            // The DrawerOffsetLayer is remembered per chatState and applied from a graphicsLayer
            // block, so it is rebuilt only when chatState changes.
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
