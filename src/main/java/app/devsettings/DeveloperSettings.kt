package app.devsettings

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Developer toggles kept in their own preferences file. Developer mode is switched on from the
 * video chat screen after the test-room country has been picked (isLoaded arms it); while it is
 * on, the audio, face-detection and signalling switches here override the remote config. The
 * values the UI observes are also offered as flows.
 */
class DeveloperSettings(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val developerModeState = MutableStateFlow(prefs.getBoolean(KEY_DEVELOPER_MODE, false))
    private val faceDetectVisibleState = MutableStateFlow(prefs.getBoolean(KEY_FACE_DETECT_VISIBLE, false))
    private val cpuMonitorVisibleState = MutableStateFlow(prefs.getBoolean(KEY_CPU_MONITOR_VISIBLE, false))
    private val videoServiceRoomState = MutableStateFlow(prefs.getString(KEY_VIDEO_SERVICE_ROOM, DEFAULT_ROOM) ?: DEFAULT_ROOM)

    /** Set when the test-room country is picked while developer mode is off; arms switching it on. */
    var isLoaded = false

    /**
     * True for the life of this process. A settings change that restarts the app clears it first,
     * so the stop on the way out does not reset developer mode.
     */
    var isInitialized = true

    // Debug panel switches that live only as long as the process.
    var isInsetAreaReady = false
    var isCpuMonitorReady = false

    var developerModeEnabled: Boolean
        get() = developerModeState.value
        set(value) {
            prefs.edit().putBoolean(KEY_DEVELOPER_MODE, value).apply()
            developerModeState.value = value
        }

    val isDeveloperModeEnabled: Boolean
        get() = developerModeEnabled

    fun isDeveloperModeEnabled2(): Boolean = developerModeEnabled

    /** Emits the developer-mode flag now and on every change. */
    val isEnabled: StateFlow<Boolean> = developerModeState

    var webrtcExoEnabled: Boolean
        get() = prefs.getBoolean(KEY_WEBRTC_EXO, false)
        set(value) = prefs.edit().putBoolean(KEY_WEBRTC_EXO, value).apply()

    val isWebrtcExoEnabled: Boolean
        get() = webrtcExoEnabled

    fun isWebrtcExoEnabled2(): Boolean = webrtcExoEnabled

    var webrtcNoiseEnabled: Boolean
        get() = prefs.getBoolean(KEY_WEBRTC_NOISE, false)
        set(value) = prefs.edit().putBoolean(KEY_WEBRTC_NOISE, value).apply()

    val isWebrtcNoiseEnabled: Boolean
        get() = webrtcNoiseEnabled

    fun isWebrtcNoiseEnabled2(): Boolean = webrtcNoiseEnabled

    var autoGainControlEnabled: Boolean
        get() = prefs.getBoolean(KEY_AUTO_GAIN, false)
        set(value) = prefs.edit().putBoolean(KEY_AUTO_GAIN, value).apply()

    val isAutoGainControlEnabled: Boolean
        get() = autoGainControlEnabled

    fun isAutoGainControlEnabled2(): Boolean = autoGainControlEnabled

    var hardwareExoEnabled: Boolean
        get() = prefs.getBoolean(KEY_HARDWARE_EXO, false)
        set(value) = prefs.edit().putBoolean(KEY_HARDWARE_EXO, value).apply()

    val isHardwareExoEnabled: Boolean
        get() = hardwareExoEnabled

    fun isHardwareExoEnabled2(): Boolean = hardwareExoEnabled

    var hardwareNoiseEnabled: Boolean
        get() = prefs.getBoolean(KEY_HARDWARE_NOISE, false)
        set(value) = prefs.edit().putBoolean(KEY_HARDWARE_NOISE, value).apply()

    val isHardwareNoiseEnabled: Boolean
        get() = hardwareNoiseEnabled

    fun isHardwareNoiseEnabled2(): Boolean = hardwareNoiseEnabled

    /** Face detector choice: zero or less selects ML Kit, a positive value is MediaPipe's confidence. */
    var faceDetectConfidenceStore: Float
        get() = prefs.getFloat(KEY_FACE_DETECT_CONFIDENCE, -1f)
        set(value) = prefs.edit().putFloat(KEY_FACE_DETECT_CONFIDENCE, value).apply()

    var faceDetectVisibleStore: Boolean
        get() = faceDetectVisibleState.value
        set(value) {
            prefs.edit().putBoolean(KEY_FACE_DETECT_VISIBLE, value).apply()
            faceDetectVisibleState.value = value
        }

    val faceDetectVisibleValue: StateFlow<Boolean> = faceDetectVisibleState

    var cpuMonitorVisibleStore: Boolean
        get() = cpuMonitorVisibleState.value
        set(value) {
            prefs.edit().putBoolean(KEY_CPU_MONITOR_VISIBLE, value).apply()
            cpuMonitorVisibleState.value = value
        }

    val cpuMonitorVisibleValue: StateFlow<Boolean> = cpuMonitorVisibleState

    /** The CPU monitor is drawn only while developer mode is on and its switch is set. */
    val showCpuMonitorFlow: Flow<Boolean> =
        combine(developerModeState, cpuMonitorVisibleState) { enabled, visible -> enabled && visible }

    var insetAreaVisibleStore: Boolean
        get() = prefs.getBoolean(KEY_INSET_AREA_VISIBLE, false)
        set(value) = prefs.edit().putBoolean(KEY_INSET_AREA_VISIBLE, value).apply()

    /** Room of the video service: "world", or "test" for the test room. */
    var videoServiceRoomName: String
        get() = videoServiceRoomState.value
        set(value) {
            prefs.edit().putString(KEY_VIDEO_SERVICE_ROOM, value).apply()
            videoServiceRoomState.value = value
        }

    val videoServiceRoomValue: StateFlow<String> = videoServiceRoomState

    // Batching and compression of ICE candidates are on unless switched off here; the server
    // still decides per dialog.
    var isBatchIce: Boolean
        get() = prefs.getBoolean(KEY_BATCH_ICE, true)
        set(value) = prefs.edit().putBoolean(KEY_BATCH_ICE, value).apply()

    var isCompression: Boolean
        get() = prefs.getBoolean(KEY_ICE_COMPRESSION, true)
        set(value) = prefs.edit().putBoolean(KEY_ICE_COMPRESSION, value).apply()

    /** Switches developer mode off and drops every override, so the remote config applies again. */
    fun resetDevMode() {
        prefs.edit().clear().apply()
        isLoaded = false
        developerModeState.value = false
        faceDetectVisibleState.value = false
        cpuMonitorVisibleState.value = false
        videoServiceRoomState.value = DEFAULT_ROOM
    }

    companion object {
        private const val PREFS_NAME = "developer_settings"
        private const val KEY_DEVELOPER_MODE = "developerMode"
        private const val KEY_WEBRTC_EXO = "webrtcExo"
        private const val KEY_WEBRTC_NOISE = "webrtcNoise"
        private const val KEY_AUTO_GAIN = "autoGainControl"
        private const val KEY_HARDWARE_EXO = "hardwareExo"
        private const val KEY_HARDWARE_NOISE = "hardwareNoise"
        private const val KEY_FACE_DETECT_CONFIDENCE = "faceDetectConfidence"
        private const val KEY_FACE_DETECT_VISIBLE = "faceDetectVisible"
        private const val KEY_CPU_MONITOR_VISIBLE = "cpuMonitorVisible"
        private const val KEY_INSET_AREA_VISIBLE = "insetAreaVisible"
        private const val KEY_VIDEO_SERVICE_ROOM = "videoServiceRoom"
        private const val KEY_BATCH_ICE = "batchIce"
        private const val KEY_ICE_COMPRESSION = "iceCompression"
        private const val DEFAULT_ROOM = "world"

        /** Country code of the test room, from the remote config (testRoomCountryCode). */
        @JvmStatic
        var forceTestRoom: String = "BA"

        /** Picking this country in the country list arms developer mode. */
        @JvmStatic
        val DEVELOPER_COUNTRY_CODE: String
            get() = forceTestRoom
    }
}
