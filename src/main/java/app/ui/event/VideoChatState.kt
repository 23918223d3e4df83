/*
 * Immutable state of the video chat screen. It covers connection and stream status, chat messages
 * and text input, button enablement, logo and watermark visibility, the country and sex filters,
 * camera details and a list of CallResult overlays. As a data class, a new state is made with
 * copy(), and equality compares every field. The secondary constructor supplies the starting
 * state, so callers only pick the filters and camera count.
 */
package app.ui.event

import androidx.compose.ui.graphics.ImageBitmap
import app.ui.state.UiState
import com.model.ChatMessage
import com.model.commonModels.SexModel
import com.model.uimodels.countryModel.CountryModel

/**
 * streamOverlays holds CallResult values such as AreYouThere and ReportAbuse, and AreYouThere
 * itself embeds a VideoChatState, so one state can carry an earlier snapshot inside an overlay;
 * isFaceDetected is nullable and starts as null.
 */
data class VideoChatState(
    val hasInternet: Boolean,
    val textInput: String,
    val streamState: DetectionStatus,
    val startButtonEnabled: Boolean,
    val stopButtonEnabled: Boolean,
    val textFieldEnabled: Boolean,
    val chatMessages: List<ChatMessage>,
    val newMessagesInfo: ChatMessageLayout,
    val showNoiseView: Boolean,
    val interlocutorNoCamera: Boolean,
    val interlocutorReconnection: Boolean,
    val selectedCountry: CountryModel,
    val firstFrameBitmap: ImageBitmap?,
    val isFirstRemoteFrameIsAdded: Boolean,
    val selectedSexModel: SexModel,
    val countryButtonState: ButtonState,
    val sexButtonState: ButtonState,
    val settingsButtonState: SettingsButtonState,
    val logoVisible: Boolean,
    val watermarkVisible: Boolean,
    val onlineVisible: Boolean,
    val onlineState: LocalVideoState,
    val progressVisible: Boolean,
    val switchCameraEnabled: Boolean,
    val isFaceDetected: Boolean?,
    val cameraCount: Int,
    val streamOverlays: List<CallResult>
): UiState {
    /**
     * Builds the initial state, defaulting to all countries, MALE and zero cameras. All other
     * fields are fixed: the stream is CONNECTING, the start, stop and text-field controls are off,
     * the country and sex buttons are DISABLED, the noise view and logo are shown, and the chat is
     * seeded with one WELCOME system message.
     */
    constructor(
        selectedCountry: CountryModel = CountryModel.ALL_COUNTRIES,
        selectedSexModel: SexModel = SexModel.MALE,
        cameraCount: Int = 0,
    ) : this(
        hasInternet = true,
        textInput = "",
        streamState = DetectionStatus.CONNECTING,
        startButtonEnabled = false,
        stopButtonEnabled = false,
        textFieldEnabled = false,
        chatMessages = listOf(ChatMessage.System(ChatMessage.SysMess.WELCOME)),
        newMessagesInfo = ChatMessageLayout(),
        showNoiseView = true,
        interlocutorNoCamera = false,
        interlocutorReconnection = false,
        selectedCountry = selectedCountry,
        firstFrameBitmap = null,
        isFirstRemoteFrameIsAdded = false,
        selectedSexModel = selectedSexModel,
        countryButtonState = ButtonState.DISABLED,
        sexButtonState = ButtonState.DISABLED,
        settingsButtonState = SettingsButtonState.SETTINGS,
        logoVisible = true,
        watermarkVisible = false,
        onlineVisible = true,
        onlineState = LocalVideoState(0, false),
        progressVisible = false,
        switchCameraEnabled = true,
        isFaceDetected = null,
        cameraCount = cameraCount,
        streamOverlays = emptyList()
    )
}
