/*
 * Draws the video-chat stream screen as stacked Compose layers: the live video, noise, a fading
 * first-frame image, a no-camera message, a progress spinner and the logo, with the last overlay
 * from the state's overlay list drawn on top. All input comes from a VideoChatState value, and
 * user actions leave only through the actionListener callback as InputEvent values. The locally
 * remembered state handles timing alone: a delayed reconnect flag, a kept fallback frame and a
 * waiting-for-frame flag. A row of two secondary buttons can hide both labels together, and each
 * button's alpha and clickability follow its ButtonState. When the stream layers leave
 * composition, they send StopTimer and then CancelMatchmaking.
 */
@file:JvmName("StreamView")

package app.videochat.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AnimationSpecs
import app.ui.CompositionLocals
import app.ui.ScreenLayouts
import app.ui.theme.TextColor
import app.ui.components.AppButton
import app.ui.components.AspectRatioContainer
import app.ui.components.ButtonVariant
import app.ui.components.CircularProgress
import app.ui.event.ActionControls
import app.ui.event.AreYouThere
import app.ui.event.ButtonState
import app.ui.event.DetectionStatus
import app.ui.event.InputEvent
import app.ui.event.ReportAbuse
import app.ui.event.VideoChatState
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import kotlinx.coroutines.delay
import org.webrtc.AppRTCGLView

/**
 * Displays the video stream with video-chat overlays.
 */
@Composable
@JvmName("StreamView")
fun StreamView(
    callManager: AppRTCGLView?,
    actionListener: (InputEvent) -> Unit,
    state: VideoChatState,
    videoData: VideoData,
    modifier: Modifier,
    fabSize: Dp = 16.dp
) {
    // The cutout value is read from a composition local and is used only by StreamOverlay in the
    // no-overlay branch.
    val cutout = CompositionLocals.localThird.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The stream layers are drawn first, so the overlay chosen below is stacked over them
        // inside the same Box.
        VideoStream(
            state,
            callManager,
            fabSize,
            actionListener,
            modifier
        )

        // Only the last overlay is shown, and earlier ones stay hidden until it is removed; with
        // [AreYouThere, ReportAbuse] the report content is drawn. An empty list gives null and the
        // regular stream overlay.
        val activeOverlay = state.streamOverlays.lastOrNull()
        when (activeOverlay) {
            is AreYouThere -> AreYouThereView(activeOverlay, actionListener)
            is ReportAbuse -> ReportAbuseContent(activeOverlay, videoData, actionListener)
            // ActionControls is matched by equality rather than by type, and it maps to the
            // already-logged-in view.
            ActionControls -> AccountAlreadyLoggedView(actionListener)
            null -> {
                // The overlay has no background of its own, so the partner's video, the noise and
                // the preview below it show through.
                AspectRatioContainer(backgroundColor = null) {
                    // StreamOverlay receives the outer Box scope, not the scope of the
                    // aspect-ratio container it sits in.
                    StreamOverlay(state, cutout, actionListener, this@Box, fabSize)
                }
            }
        }
    }
}

/**
 * Later children draw over earlier ones: the optional live video, noise, the fading frame, the
 * no-camera text, the spinner and then the logo.
 */
@Composable
@JvmName("VideoStream")
fun VideoStream(
    state: VideoChatState,
    callManager: AppRTCGLView?,
    fabSize: Dp,
    actionListener: (InputEvent) -> Unit,
    modifier: Modifier
) {
    // With a null call manager no live video layer is composed, but the rest of the stack still
    // renders.
    callManager?.let { videoController ->
        val activeOverlay = state.streamOverlays.lastOrNull()

        AspectRatioContainer {
            VideoStreamContent(state, activeOverlay, videoController)
        }
    }
    val captureController = rememberCaptureController()
    // Keyed on Unit, this effect is set up once per entry into composition, and onDispose fires
    // only when VideoStream leaves it.
    DisposableEffect(Unit) {
        onDispose {
            actionListener(StreamButtonAction.StopTimer)
            actionListener(StreamButtonAction.CancelMatchmaking)
        }
    }

    Box(
        modifier = modifier.capturable(captureController),
        contentAlignment = Alignment.TopStart,
    ) {
        // This flag is remembered without a key, so it survives recomposition and is changed only
        // by the effect below.
        val connectingTook10Seconds = remember { mutableStateOf(false) }

        val isReconnecting = state.interlocutorReconnection
        // The effect is keyed on the reconnection flag, so each change cancels a pending delay. If
        // reconnection ends before the delay runs out, the flag is never set; if it ends later,
        // the else branch clears it.
        LaunchedEffect(isReconnecting) {
            if (isReconnecting) {
                delay(AppConfig.showReconnectingTime)
                connectingTook10Seconds.value = true
            } else {
                connectingTook10Seconds.value = false
            }
        }

        // the fallback frame is dropped whenever the searching state flips
        val isSearching = state.streamState == DetectionStatus.SEARCHING
        // The holder keeps the last non-null first frame so that it can still be drawn after
        // state.firstFrameBitmap returns to null.
        val showOnlyAvatarIfNoFace = remember(isSearching) { mutableStateOf<ImageBitmap?>(null) }
        val waitingForFrame = remember { mutableStateOf(false) }
        val firstFrameBitmap = state.firstFrameBitmap
        // This runs on each change of the bitmap reference. A new frame is stored and ends the
        // wait. A null frame counts as waiting only when no older frame is kept, for example right
        // after a searching flip has cleared the holder.
        LaunchedEffect(firstFrameBitmap) {
            if (state.firstFrameBitmap != null) {
                showOnlyAvatarIfNoFace.value = state.firstFrameBitmap
                waitingForFrame.value = false
            } else {
                waitingForFrame.value = showOnlyAvatarIfNoFace.value == null
            }
        }

        val isDisconnected = state.interlocutorNoCamera
        // The noise layer is always composed, and showNoiseView only switches its alpha between 0
        // and 1.
        NoiseView(
            modifier = Modifier
                .fillMaxSize()
                .alpha(if (state.showNoiseView) 1f else 0f)
        )

        val firstFrameReady = state.firstFrameBitmap != null
        // The duration is picked from the new target: a fade-in takes 0 ms so the frame appears at
        // once, while a fade-out takes 300 ms.
        val firstFrameAlpha by animateFloatAsState(
            targetValue = if (firstFrameReady) 1f else 0f,
            animationSpec = AnimationSpecs.tweenWithDuration(
                if (firstFrameReady) 0 else 300
            )
        )

        // The live first frame is preferred, and the kept frame is the fallback.
        val firstFrame = state.firstFrameBitmap ?: showOnlyAvatarIfNoFace.value
        // Once firstFrameBitmap is null, the target alpha is 0, so the kept frame is drawn only
        // during the 300 ms fade-out; at alpha 0 the image leaves composition.
        val showImage = firstFrameAlpha > 0f && firstFrame != null
        if (showImage) {
            AspectRatioContainer(modifier = Modifier.fillMaxSize().graphicsLayer { alpha = firstFrameAlpha }) {
                // The non-null assertion holds because showImage already checked firstFrame.
                // StreamImageContent returns a composable that is invoked at once.
                StreamImageContent(firstFrame!!)()
            }
        }

        if (isDisconnected) {
            Text(
                text = stringResource(2131886856),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.Center),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = TextColor,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            )
        }

        // The spinner appears after the reconnect delay or while waiting for a first frame, but
        // never together with the no-camera message.
        if ((connectingTook10Seconds.value || waitingForFrame.value) && !isDisconnected) {
            CircularProgress(modifier = Modifier.align(Alignment.Center))
        }

        // The bottom padding grows with fabSize; with StreamView's default of 16 dp it is 68 dp.
        LogoView(
            state = state,
            modifier = Modifier
                .padding(bottom = 52.dp + fabSize)
                .fillMaxSize()
        )
    }
}

/**
 * Two equal weighted spacers place the square logo column in the vertical middle of the padded
 * area.
 */
@Composable
fun LogoView(
    state: VideoChatState,
    modifier: Modifier
) {
    val onlineInfo = state.onlineState
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        val countryLayoutVisible = state.countryButtonState != ButtonState.DISABLED
        // The first two branches take precedence over logoVisible. For example, participantCount 0
        // with logoVisible false still gives 0.2, not 0.
        val targetAlpha = when {
            onlineInfo.participantCount == 0 -> 0.2f
            !countryLayoutVisible -> 0.2f
            else -> if (state.logoVisible) 1f else 0f
        }
        Column(
            modifier = Modifier.aspectRatio(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val logoAlpha by animateFloatAsState(
                targetValue = targetAlpha,
                animationSpec = AnimationSpecs.defaultTween()
            )
            Image(
                modifier = Modifier
                    .fillMaxSize(0.5f)
                    .alpha(logoAlpha),
                painter = painterResource(id = R.drawable.logo_new_sm),
                contentDescription = "VideoChat"
            )
            // The gap under the logo is 38.56 dp on tablets and 27.5 dp otherwise.
            val logoBottomOffset = if (ScreenLayouts.isTablet()) 38.56f.dp else 27.5f.dp
            Spacer(modifier = Modifier.height(logoBottomOffset))
            // The indicator is always laid out, and onlineVisible changes only its alpha, so the
            // column keeps its size.
            OnlineIndicator(
                state = onlineInfo,
                modifier = Modifier
                    .alpha(if (state.onlineVisible) 1f else 0f)
            )
        }
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
    }
}

@Composable
fun StreamButtons(
    state: VideoChatState,
    actionListener: (InputEvent) -> Unit,
    modifier: Modifier
) {
    // This flag is remembered without a key, so once set it persists for as long as StreamButtons
    // stays composed.
    val hideCountryText = remember { mutableStateOf(false) }
    val measurer = rememberTextMeasurer()

    val videoButtonTypeface = MaterialTheme.typography.bodyLarge
    val videoButtonIconSize = 32.dp
    val videoButtonPaddingStartEnd = 12.dp
    // The space reserved for the icon is 12 + 32 = 44 dp, and it is passed on below as a raw float
    // through .value.
    val textPadding = videoButtonPaddingStartEnd + videoButtonIconSize
    val countryString = stringResource(2131886459)
    val sexString = stringResource(2131886533)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val selectedCountry = state.selectedCountry
        val flagResId = selectedCountry.countryImageResId
        val isCompact = hideCountryText.value
        val countryName = stringResource(selectedCountry.countryNameResId)
        // remember(actionListener) keeps the same click lambda until the listener itself changes.
        SecondaryButton(
            onClick = remember(actionListener) {
                { actionListener(StreamButtonAction.OnCountryListenerClick) }
            },
            buttonState = state.countryButtonState,
            label = countryString,
            iconRes = flagResId,
            hideLabel = isCompact,
            contentDescription = countryName,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .onSizeChanged(
                    remember(measurer, countryString, videoButtonTypeface, sexString) {
                        // The size callback is remembered on the measurer, both strings and the
                        // typeface. It is handed hideCountryText, which nothing else in this code
                        // writes.
                        ReportTextOverflowCheck(
                            measurer,
                            countryString,
                            videoButtonTypeface,
                            sexString,
                            textPadding.value,
                            hideCountryText
                        )
                    }
                )
        )
        Spacer(Modifier.width(8.dp))

        val selectedSex = state.selectedSexModel.resId

        // The sex button reads the same flag, so both labels hide or show together.
        val showSexText = hideCountryText.value
        // This button passes a duration of 0L instead of the default 200L and gives no content
        // description.
        SecondaryButton(
            onClick = remember(actionListener) {
                { actionListener(StreamButtonAction.OnGenderClick) }
            },
            buttonState = state.sexButtonState,
            label = sexString,
            iconRes = selectedSex,
            hideLabel = showSexText,
            duration = 0L,
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        )
    }
}

/**
 * The ButtonState is mapped to an animated alpha and to clickability, and the inner content is
 * delegated to the four-argument SecondaryButton overload.
 */
@Composable
fun SecondaryButton(
    onClick: (() -> Unit)?,
    buttonState: ButtonState,
    label: String,
    @DrawableRes iconRes: Int,
    hideLabel: Boolean,
    duration: Long = 200L,
    contentDescription: String?,
    modifier: Modifier
) {
    // The when is exhaustive over ButtonState: FULL gives 1, MEDIUM gives 0.5 and DISABLED gives
    // 0.
    val targetAlpha = when (buttonState) {
        ButtonState.FULL -> 1f
        ButtonState.MEDIUM -> 0.5f
        ButtonState.DISABLED -> 0f
    }
    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = AnimationSpecs.defaultTween()
    )
    AppButton(
        onClick = if(buttonState == ButtonState.DISABLED) {
            null
        } else {
            onClick
        },
        variant = ButtonVariant.VIDEO_CHAT_SECONDARY,
        modifier = modifier
            .alpha(alpha),
        duration = duration
    ) {
        SecondaryButton(iconRes, label, contentDescription, hideLabel)
    }
}
