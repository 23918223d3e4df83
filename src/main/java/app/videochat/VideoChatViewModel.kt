package app.videochat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraManager
import android.view.Choreographer
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope
import app.devsettings.DeveloperSettings
import app.facedetect.FaceDetector2
import app.flow.DeveloperModeLambda
import app.models.AreYouThereModel
import app.capture.FrameCapturer
import app.state.RecentItems
import app.ui.event.CameraJobChanged
import app.ui.event.ConnectionEvent
import app.ui.event.InputEvent
import app.ui.event.ReportAbuse
import app.ui.event.VideoChatState
import com.lanritia.VideoChatInteractor
import com.model.uimodels.countryModel.CountryModel
import com.syvitra.SharedPreferencesManager
import faceanalysis.FaceAnalyzer
import faceanalysis.VideoViewFaceAnalyzer
import frame.dispatch.FrameHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import mvi.BaseViewModel
import mvi.SendEventLambda
import mvi.UiStateStore
import network.CurrentOnlineDataSource
import network.NetworkMonitor
import org.webrtc.AppRTCGLView

/**
 * Initial state takes country and sex from saved preferences and counts the device cameras once,
 * at construction.
 */
@SuppressLint("ServiceCast")
class VideoChatViewModel(
    val context: Context,
    networkConnectionDataSource: NetworkMonitor,
    currentOnlineDataSource: CurrentOnlineDataSource,
    private val sharedPreferences: SharedPreferencesManager,
    val faceDetector: FaceDetector2,
    val connectedUsersRepository: RecentItems,
    private val videoChatInteractor: VideoChatInteractor,
    val developerMode: DeveloperSettings,
) : BaseViewModel<VideoChatState, InputEvent>(
    VideoChatState(
        selectedCountry = sharedPreferences.selectedCountry,
        selectedSexModel = sharedPreferences.selectedSex,
        cameraCount = context.cameraCount()
    )
) {

    private var usersFlow: FrameHost? = null
    private var tabsFlow: FrameHost? = null
    var activeChatJob: Job? = null
    var reconnectJob: Job? = null
    var dialogJob: Job? = null

    var cameraJob: FaceAnalyzer? = null

    private val actionBuffer = ActionBuffer(viewModelScope)

    /** The first remote frame and country of the dialog now open (VideoChatActive). */
    var firstFrameBitmapSource: Bitmap? = null
    var country: CountryModel? = null

    // The registered camera frame source, read by the face checks and the frame pipeline.
    val cameraSource: FaceAnalyzer? get() = cameraJob
    val previewSource: FaceAnalyzer? get() = cameraJob

    // Pictures of the stream view for the report overlay; the stream view serves the requests.
    val frameCapturer: FrameCapturer? = FrameCapturer()

    // The handlers reach the interactor and the state store under these names.
    val interactor: VideoChatInteractor get() = videoChatInteractor
    val store: UiStateStore<VideoChatState> get() = uiState
    val stateHolder: StateFlow<VideoChatState> get() = uiState.state

    // The job that serves frameCapturer's requests from the views the screen attached last.
    private var videoViewsJob: Job? = null

    /**
     * Called by the screen whenever its video views change. The picture requests of
     * [frameCapturer] (the report overlay's background) are then served from the partner's view:
     * each request gets the next frame that view renders, or null at the next display frame while
     * there is no such view.
     */
    fun attachVideoViews(localVideoView: AppRTCGLView?, remoteVideoView: AppRTCGLView?) {
        // The face checks and the preview frames read the own camera's view.
        handleEvent(CameraJobChanged(localVideoView?.let { VideoViewFaceAnalyzer(it) }))
        videoViewsJob?.cancel()
        videoViewsJob = frameCapturer?.requests?.pending?.onEach { request ->
            if (remoteVideoView == null) {
                // Answered at the next display frame, as a view draws one picture per frame.
                Choreographer.getInstance().postFrameCallback { request.deferred.complete(null) }
            } else {
                remoteVideoView.captureRawScreenshot { bitmap -> request.deferred.complete(bitmap?.asImageBitmap()) }
            }
        }?.launchIn(viewModelScope)
    }

    /** Replaces the state with [reducer] applied to it (the handlers write `updateState { copy(...) }`). */
    fun updateState(reducer: VideoChatState.() -> VideoChatState) {
        dispatch { state -> state.reducer() }
    }

    /**
     * Every subscription runs in viewModelScope, so all of them stop when the view model is
     * cleared.
     */
    init {
        currentOnlineDataSource.onlineFlow.map(CounterEmitLambda(this, null) as suspend (Int) -> Unit).launchIn(viewModelScope)
        sharedPreferences.areYouThereDialogFlow.map(Base64ImageLambda(this, null) as suspend (AreYouThereModel?) -> Unit).launchIn(viewModelScope)
        sharedPreferences.selectedCountryFlow.map(CountrySelectLambda(this, null) as suspend (CountryModel) -> Unit).launchIn(viewModelScope)
        networkConnectionDataSource.networkState.map { it.isAvailable }.map(BooleanStateLambda(this, null) as suspend (Boolean) -> Unit).launchIn(viewModelScope)
        developerMode.faceDetectVisibleValue.transform(DeveloperModeLambda(this)).launchIn(viewModelScope)
    }

    /**
     * Overridden so that events from any source take the same path: base handling first, then the
     * action buffer.
     */
    override fun handleEvent(event: InputEvent) {
        handleAction(event)
    }

    fun handleAction(action: InputEvent) {
        // Base handling runs before buffering, so it sees every action at once, even one the
        // buffer postpones.
        super.handleEvent(action)
        actionBuffer.dispatchAction(action, ChatActionHandler(this, 0))
    }

    fun handleUserLeft(reported: Boolean) {
        // Only the first ReportAbuse overlay is read. With no overlay, or a selectedIndex outside
        // reportedUsers, nothing is reported and the overlay is still hidden.
        val reportAbuse = uiState.state.value.streamOverlays.filterIsInstance<ReportAbuse>().firstOrNull()
        if (reportAbuse != null) {
            val reportedUser = reportAbuse.reportedUsers.getOrNull(reportAbuse.selectedIndex)
            if (reportedUser != null) {
                if (reported) {
                    // Drop the user from the connected users
                    val users = connectedUsersRepository.connectedUsers
                    // The list without the reported pair is built from the current value before it
                    // is written back.
                    val remaining = users.value.filter { it.pairId != reportedUser.pairId }
                    users.update { remaining }

                    // Sends the report only if this user was not already marked, so the same pair
                    // is never reported twice here.
                    if (!reportedUser.reported) {
                        videoChatInteractor.reportUser(reportedUser.pairId)
                    }

                    // If the dialog now open is with the removed user, a new one is started.
                    if (videoChatInteractor.messagingState.pairId == reportedUser.pairId) {
                        videoChatInteractor.beginNewDialog()
                    }
                } else if (!reportedUser.reported) {
                    // Keep the user but mark it as reported
                    val users = connectedUsersRepository.connectedUsers
                    // The user stays in the list with reported = true, so a later removal will not
                    // send a second report.
                    val updated = users.value.map { user ->
                        if (user.pairId == reportedUser.pairId) user.copy(reported = true) else user
                    }
                    users.update { updated }

                    videoChatInteractor.reportUser(reportedUser.pairId)
                }
            }
        }

        // Hide is sent on every path, including when nothing was reported.
        dispatch(Hide)

        activeChatJob?.cancel()
    }

    fun onConnectionChanged(isConnected: Boolean) {
        Logger.tag("reconnect")
        Logger.d("handleTranslationEnd isConnected = $isConnected")
        val event = ConnectionEvent
        Logger.d("sendEvent $event")
        // ConnectionEvent is sent whatever the new state is. Only the dispatch below depends on
        // isConnected.
        viewModelScope.launch(block = SendEventLambda(this, event))

        if (isConnected) {
            dispatch(Reconnected)
        } else {
            dispatch(Disconnected)
        }
    }

}

// Number of cameras on the device, or 0 if they can't be listed
private fun Context.cameraCount(): Int {
    // Stays 0 if the camera service or its ID list throws, so the state can still be built on such
    // devices.
    var count = 0
    try {
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        count = cameraManager.cameraIdList.size
    } catch (e: Exception) {
    }

    return count
}
