/*
 * Lays out a video chat screen. On every composition it works out sizes and offsets for the local
 * video surface, the chat list and the message input, writes them into a PositionState, then draws
 * one of four chat layouts with the input floating above it. The geometry is chosen by isLandscape
 * and isMobile, while the drawn layout is chosen by isCompact and isMobile, so the two choices are
 * made independently. Keyboard progress and height from rememberKeyboardState drive the
 * interpolation between the closed and open arrangements. All position writes happen before the
 * child layouts compose, and user input reaches the view model only through handleAction.
 */
package app.videochat

import app.keyboard.rememberKeyboardState
import app.videochat.VideoChatViewModel as BaseViewModel
import app.ui.LocalScreenInsets
import app.ui.components.minHeight as TextFieldMinHeight
import app.ui.components.TextFieldWithSend
import app.ui.event.ReportAbuse
import app.ui.event.SendClicked
import app.ui.event.TextInputChanged
import app.ui.event.VideoChatState
import app.ui.isLandscape
import app.ui.isMobile
import app.ui.isPortrait
import app.ui.noRippleClickable
import app.ui.pxToDp
import app.ui.toFloatPx
import app.ui.toIntPx
import app.ui.toPx
import app.videochat.ui.ChatDimens
import app.videochat.ui.ChatPhoneLandscape
import app.videochat.ui.ChatPhonePortrait
import app.videochat.ui.ChatTabletLandscape
import app.videochat.ui.ChatTabletPortrait
import app.videochat.ui.PositionState
import app.videochat.ui.ReportListStates
import app.videochat.ui.rememberReportListFlingBehavior
import app.videochat.ui.rememberReportListLayoutInfo
import com.bumptech.glide.c_2
import org.webrtc.AppRTCGLView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex

/**
 * The renderers may be null and are passed unchanged to whichever chat layout is drawn.
 */
class VideoChatContent(
    val uiState: VideoChatState,
    val isCompact: Boolean,
    val localRenderer: AppRTCGLView?,
    val remoteRenderer: AppRTCGLView?,
    val listState: LazyListState,
    val viewModel: BaseViewModel
) {
    @Composable
    operator fun invoke() {
        // Position state of the local surface, the chat list and the message input
        val screenSize = c_2.r()
        // Only insets.bottom is read below, and it feeds both bottomInset and the portrait list
        // heights.
        val insets = LocalScreenInsets.current.insets

        // The size handed to PositionState is the thumbnail height on landscape phones, zero on
        // landscape tablets, a third of the width on portrait tablets, and a clamped value on
        // portrait phones.
        val surfaceSize: Dp = if (isLandscape()) {
            if (isMobile()) ChatDimens.thumbnailHeight else 0.dp
        } else {
            if (isMobile()) {
                // Local surface size on phones
                val mobileScreenSize = c_2.r()
                // Worked example: a 400dp by 800dp portrait screen with a 100dp thumbnailWidth
                // gives a cap of 800/5 = 160dp. Then 400 × 0.33 = 132dp lies between 100 and 160,
                // so surfaceSize is 132dp. coerceAtLeast keeps the cap at or above the minimum, so
                // coerceIn always gets a valid range.
                val availableWidth = if (isPortrait()) mobileScreenSize.width else mobileScreenSize.width / 2
                val minSurfaceSize = ChatDimens.thumbnailWidth
                val maxSurfaceSize = if (isPortrait()) {
                    (mobileScreenSize.height / 5).coerceAtLeast(minSurfaceSize)
                } else {
                    (availableWidth / 2).coerceAtLeast(minSurfaceSize)
                }
                (availableWidth * 0.33f).coerceIn(minSurfaceSize, maxSurfaceSize)
            } else {
                screenSize.width / 3
            }
        }

        val strokeWidth = ChatDimens.strokeWidth
        // bottomInset keys the remembered PositionState and feeds the first keyboard state.
        // Example for a portrait phone: a 24dp inset, a 132dp surfaceSize, a 56dp
        // TextFieldMinHeight and a 4dp stroke give 24 + 132 − 56 − 4 = 96dp.
        val bottomInset: Dp = if (isLandscape()) {
            if (isMobile()) {
                ChatDimens.thumbnailHeight - TextFieldMinHeight - strokeWidth
            } else {
                ChatDimens.padding + ChatDimens.smallSpacing + ChatDimens.mediumSpacing - strokeWidth
            }
        } else {
            if (isMobile()) {
                insets.bottom + surfaceSize - TextFieldMinHeight - strokeWidth
            } else if (insets.bottom == 0.dp) {
                0.dp
            } else {
                insets.bottom - strokeWidth
            }
        }

        // Keyed only on bottomInset, so a change in surfaceSize alone keeps the existing
        // PositionState.
        val positionState = remember(bottomInset) { PositionState(bottomInset, surfaceSize) }
        val keyboardState = rememberKeyboardState(bottomInset.value)
        // Shift of the input while the keyboard opens, in px
        val imeOffsetPx = toFloatPx(strokeWidth) * keyboardState.value.progress
        val surface = positionState.surface
        val layout = positionState.layout

        if (isLandscape()) {
            if (isMobile()) {
                val textFieldHeight = TextFieldMinHeight
                // The remember has no key, so kickOffset keeps this first value across
                // recompositions.
                val initialKickPx = (16.dp + textFieldHeight).toPx()
                val kickOffset = remember { mutableFloatStateOf(initialKickPx) }
                val maxListHeight = screenSize.height - ChatDimens.thumbnailHeight
                val keyboardHeight = keyboardState.value.height.dp
                val occupiedHeight = kickOffset.floatValue.pxToDp() + keyboardHeight
                // The list takes the smaller of the screen height minus the thumbnail and the
                // height left above the kick offset and keyboard, so it shrinks as the keyboard
                // opens.
                val listHeight = minOf(maxListHeight, screenSize.height - occupiedHeight)
                val halfWidth = screenSize.width / 2
                // While the keyboard is closed, the floor keeps the input the thumbnail height
                // minus the field height above the bottom. Once keyboard height plus stroke passes
                // that floor, the input rides on the keyboard.
                val bottomOffset = (keyboardState.value.height.dp + strokeWidth)
                    .coerceAtLeast(ChatDimens.thumbnailHeight - textFieldHeight)
                val surfaceWidth = halfWidth - 16.dp -
                    keyboardState.value.inverseProgress * ChatDimens.thumbnailHeight
                surface.sizeState.value = surface.size.copy(width = surfaceWidth)
                val offsetY = bottomOffset.toPx()
                // x right-aligns the surface, leaving a stroke-width gap at the right edge.
                surface.offsetState.value = surface.offset.copy(
                    x = (screenSize.width - surfaceWidth - strokeWidth).toPx(),
                    y = offsetY
                )
                layout.listSize.value = DpSize(screenSize.width, listHeight)
                layout.topPadding.value = toIntPx(ChatDimens.thumbnailHeight)
                // layout.imeOffset is only updated after the branches, so this sum uses the offset
                // stored by the previous composition.
                layout.bottomPadding.value =
                    (surface.offset.y + toIntPx(surface.size.height) + layout.imeOffset.value).toInt()
            } else {
                val headerHeight = ChatDimens.padding + ChatDimens.smallSpacing
                val textFieldHeight = TextFieldMinHeight
                val reservedHeight = headerHeight + textFieldHeight + ChatDimens.mediumSpacing
                // Width of the side panel, fixed for the lifetime of the screen
                val panelWidth = remember {
                    // Worked example: a 1280dp-wide screen gives 320dp and a 1600dp one gives
                    // 400dp. If the remaining height minus that width would fall below
                    // minListHeight, the panel shrinks so that exactly minListHeight is left. The
                    // remember has no key, so later size changes keep this width.
                    val preferredWidth = (screenSize.width * 0.25f).coerceIn(320.dp, 400.dp)
                    val availableHeight = screenSize.height - reservedHeight
                    if (availableHeight - preferredWidth < ChatDimens.minListHeight) {
                        availableHeight - ChatDimens.minListHeight
                    } else {
                        preferredWidth
                    }
                }
                val margin = 8.dp
                // The surface rests 8dp plus the keyboard height above the bottom, and never lower
                // than the header plus the medium spacing.
                val bottomOffset = (margin + keyboardState.value.height.dp)
                    .coerceAtLeast(headerHeight + ChatDimens.mediumSpacing)
                surface.sizeState.value = surface.size.copy(width = panelWidth - 16.dp)
                val offsetY = bottomOffset.toPx()
                val freeWidth = screenSize.width - panelWidth
                // x places the surface 8dp inside the panel, which occupies the right-hand
                // panelWidth of the screen.
                surface.offsetState.value = surface.offset.copy(
                    x = (margin + freeWidth).toPx(),
                    y = offsetY
                )
                // The cap removes the header, spacing, field height and panelWidth from the screen
                // height. The other candidate removes the surface top plus the current ime offset,
                // and the smaller of the two wins.
                val maxListHeight = screenSize.height - ChatDimens.padding - ChatDimens.smallSpacing -
                    ChatDimens.mediumSpacing - textFieldHeight - panelWidth
                val surfaceTop = surface.size.height + surface.offset.y.pxToDp()
                val occupiedHeight = imeOffsetPx.pxToDp() + surfaceTop
                val listHeight = minOf(maxListHeight, screenSize.height - occupiedHeight)
                // The portrait phone branch reads panelSize, and this is the only place in this
                // file that assigns it.
                positionState.panelSize = panelWidth
                layout.listSize.value = DpSize(panelWidth, listHeight)
                layout.topPadding.value =
                    toIntPx(surface.size.height + (headerHeight + ChatDimens.mediumSpacing))
                layout.bottomPadding.value = toIntPx(occupiedHeight)
            }
        } else {
            if (isMobile()) {
                // Half the screen height minus panelSize and the bottom inset, so a larger panel
                // or inset leaves a shorter list.
                val listHeight = screenSize.height / 2f - positionState.panelSize - insets.bottom
                val bottomOffset = (keyboardState.value.height.dp + strokeWidth)
                    .coerceAtLeast(positionState.panelSize + insets.bottom - TextFieldMinHeight)
                // Full width minus two strokes, narrowed by panelSize scaled by inverseProgress. x
                // then leaves an 8dp gap at the right edge.
                val surfaceWidth = screenSize.width - strokeWidth * 2f -
                    positionState.panelSize * keyboardState.value.inverseProgress
                surface.sizeState.value = surface.size.copy(width = surfaceWidth)
                val offsetY = bottomOffset.toPx()
                surface.offsetState.value = surface.offset.copy(
                    x = (screenSize.width - surfaceWidth - 8.dp).toPx(),
                    y = offsetY
                )
                layout.listSize.value = DpSize(screenSize.width, listHeight)
                layout.topPadding.value = toIntPx(positionState.panelSize + insets.bottom)
                val surfaceTop = surface.size.height + surface.offset.y.pxToDp()
                // Unlike the landscape phone branch, this uses the imeOffsetPx from this
                // composition rather than the stored layout.imeOffset.
                layout.bottomPadding.value = toIntPx(imeOffsetPx.pxToDp() + surfaceTop)
            } else {
                // TABLET / DESKTOP
                val thirdWidth = screenSize.width / 3
                // With no bottom inset, the stroke width is used for the bottom spacing instead.
                val bottomSpacing = if (insets.bottom == 0.dp) strokeWidth else insets.bottom
                val listHeight = insets.bottom + thirdWidth - TextFieldMinHeight - bottomSpacing
                val progress = keyboardState.value.progress
                val doublePadding = strokeWidth * 2f
                val collapsedWidth = screenSize.width / 2f - doublePadding
                // Linear interpolation by progress. On a 900dp screen with a 4dp stroke, the width
                // is 442dp at progress 0 and 892dp at 1, so half-open gives 667dp. sideOffset
                // falls from 150dp to 0 over the same range, so x moves from 300dp to 0.
                val surfaceWidth = (screenSize.width - doublePadding - collapsedWidth) * progress + collapsedWidth
                val sideOffset = (1f - progress) * (screenSize.width * 1f / 6)
                val bottomOffset = (keyboardState.value.height.dp + strokeWidth * progress)
                    .coerceAtLeast(bottomSpacing)
                val halfWidth = screenSize.width / 2f
                val sidePadding = ChatDimens.listSidePadding
                // The list width runs from half the screen at progress 0 to the smaller of the
                // padded full width and maxListWidth at progress 1. Its side padding runs from
                // thirdWidth down to listSidePadding.
                val listWidth = (minOf(screenSize.width - 2f * sidePadding, ChatDimens.maxListWidth) - halfWidth) *
                    progress + halfWidth
                val listSidePadding = (1f - progress) * (thirdWidth - sidePadding) + sidePadding
                surface.sizeState.value = surface.size.copy(width = surfaceWidth)
                val offsetY = bottomOffset.toPx()
                surface.offsetState.value = surface.offset.copy(
                    x = (screenSize.width - surfaceWidth - 8.dp - sideOffset).toPx(),
                    y = offsetY
                )
                layout.listSize.value = DpSize(listWidth, listHeight)
                layout.topPadding.value = toIntPx(surface.size.height + bottomSpacing)
                layout.sidePadding.value = toIntPx(listSidePadding)
                layout.bottomPadding.value =
                    (surface.offset.y + toIntPx(surface.size.height) + layout.imeOffset.value).toInt()
            }
        }
        // This is written after every branch, so the landscape phone and tablet portrait branches
        // read it in the next composition.
        layout.imeOffset.value = imeOffsetPx.toInt()
        surface.progressState.floatValue = keyboardState.value.progress

        val keyboardController = LocalSoftwareKeyboardController.current
        val imeInset = surface.imeInset
        // This is a separate keyboard state keyed on the surface's imeInset. Its progress, not
        // keyboardState's, decides the outside-tap handler and the input field's arguments below.
        val inputKeyboardState = rememberKeyboardState(imeInset)

        // The report list state is recreated when the report overlay appears or disappears
        val reportListStates = key(uiState.streamOverlays.lastOrNull() is ReportAbuse) {
            val lazyListState = rememberLazyListState()
            ReportListStates(
                lazyListState,
                rememberReportListLayoutInfo(lazyListState),
                rememberReportListFlingBehavior(lazyListState)
            )
        }

        // Tapping outside the input hides the keyboard while it is open
        Box(
            modifier = Modifier.fillMaxSize().then(
                if (inputKeyboardState.value.progress > 0f) {
                    Modifier.noRippleClickable { keyboardController?.hide() }
                } else {
                    Modifier
                }
            )
        ) {
            // All four layouts take the same arguments, including viewModel::handleAction as their
            // action callback.
            if (isCompact) {
                if (isMobile()) {
                    ChatPhonePortrait(
                        listState, uiState, positionState, reportListStates,
                        localRenderer, remoteRenderer, viewModel::handleAction
                    )
                } else {
                    ChatTabletPortrait(
                        listState, uiState, positionState, reportListStates,
                        localRenderer, remoteRenderer, viewModel::handleAction
                    )
                }
            } else {
                if (isMobile()) {
                    ChatPhoneLandscape(
                        listState, uiState, positionState, reportListStates,
                        localRenderer, remoteRenderer, viewModel::handleAction
                    )
                } else {
                    ChatTabletLandscape(
                        listState, uiState, positionState, reportListStates,
                        localRenderer, remoteRenderer, viewModel::handleAction
                    )
                }
            }

            // Message input
            val imeExtraPadding = 0.dp
            Box(
                modifier = Modifier
                    .composed {
                        // The bottom padding follows a keyboard state keyed on imeInset, while the
                        // translation below uses keyboardState's height.
                        val keyboard = rememberKeyboardState(imeInset)
                        padding(bottom = keyboard.value.height.dp + imeExtraPadding)
                    }
                    .width(surface.size.width)
                    .zIndex(1f)
                    .graphicsLayer {
                        // Sharing the surface's x and width lines the input up exactly over the
                        // surface.
                        translationX = surface.offset.x
                        // The box stands on the keyboard with the field 8dp above its bottom. It
                        // is lifted the rest of the way, so the field's bottom is surface.offset.y
                        // above the screen's bottom edge, where the layout above placed it.
                        translationY = (keyboardState.value.height.dp + imeExtraPadding + 8.dp).toPx() -
                            surface.offset.y
                    }
                    .align(Alignment.BottomStart)
                    .clickable(enabled = false, onClick = {})
                    .padding(bottom = 8.dp)
            ) {
                TextFieldWithSend(
                    uiState.textInput,
                    { text -> viewModel.handleAction(TextInputChanged(text)) },
                    { viewModel.handleAction(SendClicked) },
                    Modifier
                        .width(surface.size.width)
                        .onSizeChanged { size -> positionState.onInputSizeChanged(size) },
                    if (inputKeyboardState.value.progress > 0f) 8 else 1,
                    inputKeyboardState.value.progress == 0f,
                    uiState.textFieldEnabled,
                    inputKeyboardState.value.progress > 0f
                )
            }
        }
    }
}
