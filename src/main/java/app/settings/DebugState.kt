package app.settings

/**
 * State of the settings screen and its developer panel (VideoChatViewModel). The first values are
 * read from preferences, the chat interactor, the saved session and the developer settings when
 * the view model is made; each toggle then writes the developer setting and mirrors it here.
 * loading3 and loadingError3 follow the delete-profile request; logCount and startDetectTime
 * belong to the inset overlay and the face-detect timer. The account row shows accountSubtitle
 * under its title; the subscription row is shown only when isSubscriptionVisible.
 */
data class DebugState(
    val currentLang: String = "",
    val requireTranslateMessages: Boolean = false,
    val disableTranslate: Boolean = false,
    val haveSavedProfile: Boolean = false,
    val haveSavedChat: Boolean = false,
    val isDeveloperModeEnabled: Boolean = false,
    val testEnv: Boolean = false,
    val isInsetAreaReady: Boolean = false,
    val isCpuMonitorReady: Boolean = false,
    val insetAreaVisibleStore: Boolean = false,
    val cpuMonitorVisibleStore: Boolean = false,
    val faceDetectVisibleStore: Boolean = false,
    val faceDetectConfidenceStore: Float = 0f,
    val webrtcExoEnabled: Boolean = false,
    val webrtcNoiseEnabled: Boolean = false,
    val hardwareExoEnabled: Boolean = false,
    val hardwareNoiseEnabled: Boolean = false,
    val autoGainControlEnabled: Boolean = false,
    val iceBatch: Boolean = false,
    val iceCompression: Boolean = false,
    val loading3: Boolean = false,
    val loadingError3: Throwable? = null,
    val logCount: Int = 0,
    val startDetectTime: Long = 0L,
    val accountSubtitle: String? = null,
    val isSubscriptionVisible: Boolean = false,
    val isSubscriptionEnabled: Boolean = false,
)

/**
 * The state ResetStateAction puts back: every value at its default, none read from preferences.
 */
val defaultDebugState = DebugState()

/**
 * The settings state as the state reducers (SettingsStateReducer) name it.
 */
typealias SettingsState = DebugState
