/*
 * Manages the local camera and microphone media and the WebRTC peer connections of a video call,
 * including a separate admin connection. The constructor builds a PeerConnectionFactory, and
 * createLocalVideoStream then uses it to build the capturer, video source and track, and audio
 * source and track. createNewPeerConnection creates the main connection on
 * connectionCoroutineScope and attaches those tracks, either as a Plan B MediaStream or as
 * individual Unified Plan tracks. createSDPObserver must run before createOffer, because the offer
 * and answer callbacks go through the sdpObserver field; they hand each finished local description
 * to the caller as JSON. Audio routing runs on a single audio thread, while remote playback volume
 * follows the system volume through a VolumeController. Teardown is split between clearAll, the
 * close methods and dispose.
 */
package org.webrtc.managers

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import app.call.PeerConnectionObserver
import call.SdpCallbacks
import app.call.SdpObserverAdapter
import call.VolumeContentObserver
import app.call.VolumeController
import call.VolumeListener
import compression.IceCompressor
import app.devsettings.DeveloperSettings
import config.session.FacebookSession
import com.device.CameraManager
import com.device.DeviceManager
import com.device.VideoFormatCamera
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanritia.AdminConfig
import com.lanritia.SDPDescription
import com.lanritia.SessionDescriptionAdminDataContainer
import com.lanritia.SessionDescriptionCompressedContainer
import com.lanritia.SessionDescriptionData
import com.lanritia.SessionDescriptionDataContainer
import com.syvitra.AppRTCAudioManager
import com.telbelia.ws.MessagingState
import com.services.AudioConstraints
import com.services.FirebaseConfig
import com.utils.BitmapUtils
import com.utils.PeerConnectionUtils
import com.utils.ThreadUtils
import com.utils.WebRTCSignalingConfiguration
import g3.d
import kotlin.math.roundToInt
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.webrtc.AppRTCGLView
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * The Context is used to initialise WebRTC, to build the audio device module and for the stream
 * creation that createNewPeerConnection falls back to. The EGL context is shared by the codec
 * factories and the capture SurfaceTextureHelper. When developer mode is enabled, its settings
 * override the cached videochatFeatures flags for audio processing.
 */
class StreamManager(private val passedContext: Context,
                    private val rootEglBaseContext: EglBase.Context,
                    private val developerMode: DeveloperSettings
) {
    /**
     * Assigned once in init; later code reaches it through ?. or !!, so the main connection cannot
     * be created if the factory is null.
     */
    private var peerConnectionFactory: PeerConnectionFactory? = null
    /**
     * Replaced on every createVideoTrack call, and the old source is disposed first.
     */
    var localVideoSource: VideoSource? = null
    /**
     * The main call connection. It is assigned inside a coroutine in createNewPeerConnection, and
     * the close methods set it to null before closing, so SDP callbacks that arrive afterwards see
     * null and do nothing.
     */
    var peerConnection: PeerConnection? = null
    /**
     * The admin SDP observer reads this field when its callbacks fire, not when the observer is
     * created.
     */
    var adminPeerConnection : PeerConnection? = null
    private var localAudioSource: AudioSource? = null
    private var localAudioTrack: AudioTrack? = null
    private var localVideoTrack: VideoTrack? = null
    /**
     * Replaced by createSDPObserver. The same instance is passed to createOffer, createAnswer and
     * setLocalDescription, so one observer receives the whole exchange.
     */
    var sdpObserver: SdpObserverAdapter? = null
    /**
     * Must be set before createNewPeerConnection, which passes it to the factory as it stands at
     * that moment.
     */
    var peerConnectionObserver: PeerConnectionObserver? = null
    /**
     * Used as the render target when createNewPeerConnection has to build the local stream itself,
     * and as the source of screenshots.
     */
    var localViewRenderer: AppRTCGLView? = null
    /**
     * Holds either a Camera2 or a Camera1 enumerator, chosen in createLocalVideoStream and reused
     * by switchCamera and getBestVideoFormat.
     */
    private var cameraEnumerator : CameraEnumerator? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var localVideoCapturer: VideoCapturer? = null
    private var localMediaStream: MediaStream? = null
    /**
     * Set when the audio manager asks for Bluetooth permission before any handler exists. A later
     * initAudioManager call consumes it once a handler is present.
     */
    private var isRequireBluetoothAfterInit = false

    /**
     * Both remote track fields are cleared together by clearRemoteStream, but only when the video
     * track is non-null.
     */
    var currentRemoteVideoTrack : VideoTrack? = null
    var currentRemoteAudioTrack: AudioTrack? = null

    private var audioManager : AppRTCAudioManager? = null
    /**
     * The camera name from the most recent capturer creation or camera switch; getBestVideoFormat
     * picks its format from it.
     */
    private var deviceName: String? = "0"
    /**
     * Every audio manager create, start and stop call runs on this one thread, so those calls
     * never overlap. dispose closes it after the final stop.
     */
    private val audioDispatcher = newSingleThreadContext("AudioManagerThread")
    private val audioCoroutineScope : CoroutineScope
    /**
     * Lets updateVolume enable remote audio at all. hideRemoteVolume clears it and
     * restoreRemoteVolume sets it.
     */
    var isEnableRemoteUserAudio = false
    /**
     * When true, updateVolume forces the remote audio track off whatever the volume or the other
     * flag says.
     */
    var isDisabledRemoteUserAudioAndVideo = false
    /**
     * clearAll unregisters this controller and sets it to null, so the next initAudioManager
     * builds a fresh one.
     */
    private var settingsContentObserver : VolumeController? = null
    private val volumeTag = "StreamManagerVolume"


    /**
     * Only closed and emptied here. The setter swaps in the caller's list, and the getter returns
     * this same instance, not a copy.
     */
    private var adminPeerConnectionsList = ArrayList<PeerConnection>()
    private val gson = Gson()
    /**
     * Gson escapes characters such as '=' and '<' by default. This instance keeps SDP lines such
     * as "a=..." literal in the JSON that is sent out, while the plain gson is used only for the
     * text that is compressed.
     */
    private val gsonNoHtmlEscaping = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Called when the audio manager needs Bluetooth permission, either right away or on the next
     * initAudioManager call once a handler exists.
     */
    interface BluetoothHandler {
        fun onRequireBluetoothPermission()
    }

    private var bluetoothHandler : BluetoothHandler? = null

    /**
     * The handler is stored before initAudioManager, so a permission request left pending from an
     * earlier call can be delivered during this call.
     */
    fun initAudioAndBluetoothManager(context: Context, bluetoothHandler: BluetoothHandler) {
        this.bluetoothHandler = bluetoothHandler
        initAudioManager(context)
    }

    /**
     * dispose sets this to true after stopping capture, and refreshStream sets it back to false.
     */
    var videoSourceStopped : Boolean = false
    /**
     * Filled later, from the renderer's screenshot callback, by prepareBitmapForNextRequest.
     */
    var preparedBitmap : Bitmap? = null

    /**
     * The flag is read on first use only, so the choice between a dedicated PeerConnectionThread
     * and the main dispatcher is fixed for the life of this instance. Connection creation and
     * closing both run here.
     */
    private val connectionCoroutineScope : CoroutineScope by lazy {
        if (FirebaseConfig.cachedModel.videochatFeatures.isClosePeerConnectionOnBackground){
            CoroutineScope(SupervisorJob() + newSingleThreadContext("PeerConnectionThread"))
        }else{
            CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
    }
    /**
     * Passed to CameraManager when the capturer is created; switchCamera passes its negation as
     * the front-facing argument.
     */
    var isMirroredCamera : Boolean = true
    /**
     * The width, height and frame rate that startCapture and changeCaptureFormat use. It is
     * recomputed on each track creation and camera switch.
     */
    var cameraFormat : VideoFormatCamera = VideoFormatCamera()

    /**
     * A failure in PeerConnectionFactory.initialize is caught, and the factory is still built
     * after it.
     */
    init {
        try {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(passedContext).createInitializationOptions())
        } catch (ex: Exception) {
            d.a.e(ex, "ERROR ! PeerConnectionFactory.initialize fail")
        }
        val options = PeerConnectionFactory.Options()
        // A mask of 0 ignores no network adapter types, so every interface may be used for ICE.
        options.networkIgnoreMask = 0
        val defaultVideoEncoderFactory = DefaultVideoEncoderFactory(
            rootEglBaseContext,  /* enableIntelVp8Encoder */
            true,  /* enableH264HighProfile */
            true
        )
        val defaultVideoDecoderFactory = DefaultVideoDecoderFactory(rootEglBaseContext)
        // Hardware echo cancellation and noise suppression come from the developer settings when
        // developer mode is on, and otherwise from the cached videochatFeatures flags.
        peerConnectionFactory = PeerConnectionFactory.builder()
            .setVideoDecoderFactory(defaultVideoDecoderFactory)
            .setVideoEncoderFactory(defaultVideoEncoderFactory)
            .setAudioDeviceModule(
                createJavaAudioDeviceModule(
                    passedContext,
                    if (developerMode.isDeveloperModeEnabled)
                        developerMode.isHardwareExoEnabled
                    else FirebaseConfig.cachedModel.videochatFeatures.isHardwareEchoCancellationEnabled,
                    if (developerMode.isDeveloperModeEnabled)
                        developerMode.isHardwareNoiseEnabled
                    else FirebaseConfig.cachedModel.videochatFeatures.isHardwareNoiseSuppressionEnabled))
            .setOptions(options)
            .createPeerConnectionFactory()

        // Created after the factory. SupervisorJob keeps one failing audio job from cancelling the
        // others on this scope.
        audioCoroutineScope = CoroutineScope(SupervisorJob() + audioDispatcher)
    }

    /**
     * Low latency is requested only when at least one hardware effect is on and the API level is
     * 26 or higher. For example, AEC on with NS off on API 25 gives false, and the same flags on
     * API 26 give true.
     */
    private fun createJavaAudioDeviceModule(context: Context, useHardwareAEC: Boolean, useHardwareNS: Boolean): JavaAudioDeviceModule{
        d.a.b("Hardware echo cancellation = $useHardwareAEC, noise suppression = $useHardwareNS")
        val useLowLatency  = (useHardwareAEC || useHardwareNS) && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        return JavaAudioDeviceModule.builder(context)
            .setUseHardwareAcousticEchoCanceler(useHardwareAEC).setUseHardwareNoiseSuppressor(useHardwareNS)
            .setUseLowLatency(useLowLatency).createAudioDeviceModule()
    }

    /**
     * Can be entered many times. The first call builds the VolumeController, and later calls
     * restart its volume job. The audio manager is created on the audio thread, and that coroutine
     * then calls resumeAudio, which re-enters here. By then audioManager is set, so the re-entry
     * takes only the deferred-permission branch, and the observer registration below is skipped
     * because isRegistered is already true.
     */
    private fun initAudioManager(context: Context){
        if (settingsContentObserver != null){
            settingsContentObserver?.restartVolumeJob()
        }else{
            settingsContentObserver = VolumeController(context, object : VolumeListener{
                override fun volumeAtStart(volume: Int) {
                    updateVolume(volume)
                }

                override fun volumeChanged(volume: Int) {
                    d.a.l("settingsContentObserver")
                    d.a.b("volume $volume")
                    updateVolume(volume)
                }
            })
        }

        try {
            if (audioManager == null){
                // audioManager is assigned inside this coroutine, not on the calling thread.
                audioCoroutineScope.launch {
                    // The lambda is the permission request. Without a handler, the request is
                    // remembered in isRequireBluetoothAfterInit instead of being lost.
                    audioManager = AppRTCAudioManager.create(context){
                        if (bluetoothHandler != null){
                            bluetoothHandler?.onRequireBluetoothPermission()
                        }else{
                            isRequireBluetoothAfterInit = true
                        }
                    }
                    resumeAudio(context)
                }
            }else{
                // The flag is cleared before the handler is called, so a deferred request fires
                // only once.
                if (isRequireBluetoothAfterInit && bluetoothHandler != null){
                    isRequireBluetoothAfterInit = false
                    bluetoothHandler?.onRequireBluetoothPermission()
                }
            }
        }catch (ex: Exception){
        }

        // Watch system settings for volume changes on the main looper
        val observer = settingsContentObserver
        // isRegistered makes repeated calls register only once, and clearAll reverses the
        // registration. With notifyForDescendants set to true, any change under Settings.System
        // restarts the volume job.
        if (observer != null && !observer.isRegistered) {
            observer.isRegistered = true
            val contentObserver = VolumeContentObserver(Handler(Looper.getMainLooper()))
            observer.contentObserver = contentObserver
            contentObserver.listener = { observer.restartVolumeJob() }
            observer.context.applicationContext.contentResolver
                .registerContentObserver(Settings.System.CONTENT_URI, true, contentObserver)
        }
    }

    /**
     * deviceName is overwritten even when CameraManager returns null, in which case the capturer
     * and the name both become null.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        val capturerInfo = CameraManager.createCameraCapturer(enumerator, isMirroredCamera)
        deviceName = capturerInfo?.mDeviceName
        return capturerInfo?.videoCapturer
    }

    /**
     * A MediaStream is built only for Plan B. The stream receives the current video and audio
     * tracks, and refreshVideo starts capture. A NullPointerException here is caught and not
     * rethrown.
     */
    private fun createLocalMediaStream() {
        try {
            if (FirebaseConfig.cachedModel.videochatFeatures.isPlanB) {
                localMediaStream = peerConnectionFactory?.createLocalMediaStream("mediastream")
                localMediaStream?.addTrack(localVideoTrack)
                localMediaStream?.addTrack(localAudioTrack)
                refreshVideo()
            }
        } catch (ex: NullPointerException) {
            d.a.d(ex.toString())
        }
    }

    /**
     * Drives the answering side of the admin connection. The remote description is set, then
     * onSetSuccess sees no local description and calls createAnswer, and onCreateSuccess sets that
     * answer locally, with VP9 preferred when isModifyVideoCodec is on. onSetSuccess then fires
     * again, finds the local description, and passes JSON tagged with peerId to the callback.
     */
    private fun createSDPAdminObserver(peerId: Long, callback: (String) -> Unit): SdpObserverAdapter {
        val sdpObserverAdmin = SdpObserverAdapter(null)
        sdpObserverAdmin.callback = object : SdpCallbacks {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                if (adminPeerConnection != null) {
                    try {
                        if (FirebaseConfig.cachedModel.videochatFeatures.isModifyVideoCodec){
                            val vp9Description = PeerConnectionUtils.preferCodec(sessionDescription.description, "VP9", false)
                            adminPeerConnection?.setLocalDescription(sdpObserverAdmin, SessionDescription(sessionDescription.type, vp9Description))
                        }else{
                            adminPeerConnection?.setLocalDescription(sdpObserverAdmin, sessionDescription)
                        }
                    } catch (ex: Exception) {
                        d.a.d("ERROR! setLocalDescription error = $ex")
                    }
                }
            }

            override fun onSetSuccess() {
                adminPeerConnection?.apply {
                    if (localDescription == null) {
                        d.a.b("Creating answer admin")
                        createAnswer(sdpObserverAdmin, WebRTCSignalingConfiguration.peerConnectionConstraints)
                        d.a.b("answer created")
                    } else {
                        d.a.b("sendLocalDescription admin")
                        // canonicalForm gives the lower-case type name, such as "answer"; a null
                        // type leaves the field null.
                        val sdp = SDPDescription(localDescription.description, localDescription.type?.canonicalForm())
                        // The admin path always sends true for this flag, whereas the main path
                        // sends the session's loggedIn value.
                        val sessionDescriptionData = SessionDescriptionData(true, sdp)
                        val sessionDescription = SessionDescriptionAdminDataContainer(sessionDescriptionData, peerId)
                        val json = gsonNoHtmlEscaping.toJson(sessionDescription, SessionDescriptionAdminDataContainer::class.java)
                        callback.invoke(json)
                    }
                }
            }
        }
        return sdpObserverAdmin
    }

    /**
     * Builds a new observer for each call, so each remote description answers with its own peerId.
     * Nothing happens when no admin connection exists.
     */
    fun setRemoteAdminSDP(peerId: Long, sessionDescription: SessionDescription, handler: (String) -> Unit) {
        adminPeerConnection?.setRemoteDescription(createSDPAdminObserver(peerId, handler), sessionDescription)
    }

    /**
     * Does nothing without a capturer. The SurfaceTextureHelper is created once and reused, but
     * the video source is rebuilt each time. The capturer is initialised with the new source's
     * capturer observer, so frames flow into that source, and a proxy sink forwards the track to
     * the renderer.
     */
    private fun createVideoTrack(surfaceViewRenderer: AppRTCGLView?, context: Context){
        if (localVideoCapturer != null) {
            if (surfaceTextureHelper == null){
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBaseContext)
            }
            localVideoSource?.dispose()
            localVideoSource = null
            localVideoSource = peerConnectionFactory?.createVideoSource(false)

            localVideoSource?.let {
                cameraFormat = getBestVideoFormat(cameraEnumerator)
                localVideoCapturer!!.initialize(surfaceTextureHelper, context, it.capturerObserver)

                localVideoTrack = peerConnectionFactory?.createVideoTrack("ARDAMSv0", it)
                localVideoTrack?.setEnabled(true)
                val videoSink = AppRTCGLView.ProxyVideoSink()
                videoSink.setTarget(surfaceViewRenderer)
                localVideoTrack?.addSink(videoSink)
            }
        }
    }

    /**
     * The field is set to null before anything is closed, so a new connection can be assigned
     * right away. Remote tracks are cleared on the calling thread, while close runs on
     * connectionCoroutineScope and its duration is measured there.
     */
    fun clearStreamAndClosePeerConnection() {
        d.a.b("closePC")
        if (peerConnection == null) return
        val localPC = peerConnection
        peerConnection = null
        try {
            localPC!!.clearRemoteStream()
            connectionCoroutineScope.launch {
                val clearPeerTime = TimeSource.Monotonic.markNow()
                localPC.close()
                val time = clearPeerTime.elapsedNow()
                d.a.b("clearPeer time $time thread ${Thread.currentThread().name}")
            }
        } catch (ex: Exception) {
            d.a.e(ex, "clearStreamAndClosePeerConnection")
        }
    }

    /**
     * Always runs on the UI thread. A targetVolume of -1 means "read the current system volume".
     * Remote audio is enabled only when isEnableRemoteUserAudio is true and the volume is above 1,
     * so volumes 0 and 1 mute it.
     */
    private fun updateVolume(targetVolume: Int){
        ThreadUtils.runOnUiThread {
            try {
                d.a.l(volumeTag)
                d.a.b("updateVolume $targetVolume")
                if (isDisabledRemoteUserAudioAndVideo) {
                    currentRemoteAudioTrack?.setEnabled(false)
                    return@runOnUiThread
                }
                var trackSwitch : Boolean
                settingsContentObserver?.let { controller ->
                    var volume = targetVolume
                    if (volume == -1){
                        volume = controller.readCurrentVolume()
                    }
                    trackSwitch = isEnableRemoteUserAudio && volume > 1

                    if (currentRemoteAudioTrack != null){
                        // Scales the system volume to a range of 0 to 9. For example, with
                        // maxVolume 15 and volume 10, 9/15*10 gives 6. With maxVolume null, 10 is
                        // used instead, so volume 5 gives 4.5, which roundToInt turns into 5.
                        val webrtcVolume = (9f / (settingsContentObserver?.maxVolume ?: 10) * volume).roundToInt()
                        d.a.l(volumeTag)
                        d.a.b("webrtcVolume = $webrtcVolume enabled = $trackSwitch")
                        currentRemoteAudioTrack?.setVolume(webrtcVolume.toDouble())
                        currentRemoteAudioTrack?.setEnabled(trackSwitch)
                    }else{
                        d.a.l(volumeTag)
                        d.a.b("currentRemoteAudioTrack is NULL")
                    }
                }
            }catch (ex: Exception){
                d.a.d(ex.toString())
            }
        }
    }

    /**
     * Rereads the current system volume and reapplies it to the remote track.
     */
    fun updateVolume(){
        updateVolume(-1)
    }

    private fun getBestVideoFormat(enumerator: CameraEnumerator?): VideoFormatCamera {
        return CameraManager.getBestVideoFormat(enumerator, deviceName)
    }

    private fun useCamera2(context: Context): Boolean {
        return Camera2Enumerator.isSupported(context)
    }

    private fun getDeviceName(isFrontFacing: Boolean, enumerator: CameraEnumerator): String {
        return DeviceManager.getDeviceName(isFrontFacing, enumerator)
    }

    /**
     * Releases the local capture resources in dependency order: capturer, then video source, audio
     * source and texture helper. The audio manager is stopped on its own thread, and that
     * dispatcher is closed afterwards even if stop throws. Peer connections and the factory are
     * not touched here.
     */
    fun dispose(){
        audioCoroutineScope.launch {
            try {
                audioManager?.stop()
            } finally {
                audioDispatcher.close()
            }
        }
        sdpObserver?.callback = null
        sdpObserver = null
        peerConnectionObserver?.callback = null
        peerConnectionObserver = null
        if (localVideoCapturer != null){
            try {
                // An InterruptedException from stopCapture is rethrown as a RuntimeException,
                // which skips the rest of the teardown.
                localVideoCapturer!!.stopCapture()
            } catch (ex: InterruptedException) {
                throw RuntimeException(ex)
            }
            videoSourceStopped = true
            localVideoCapturer!!.dispose()
            localVideoCapturer = null
        }
        if (localVideoSource != null) {
            localVideoSource!!.dispose()
            localVideoSource = null
        }
        localAudioSource?.dispose()
        localAudioSource = null

        if (surfaceTextureHelper != null){
            surfaceTextureHelper!!.dispose()
            surfaceTextureHelper = null
        }
    }
    
    /**
     * Closes every connection in the current list and then empties it, so a second call does
     * nothing.
     */
    fun clearAdminPeerConnections(){
        d.a.b("clearAdminPeers")
        for (peer in adminPeerConnectionsList) {
            peer.close()
        }
        adminPeerConnectionsList.clear()
    }

    /**
     * Builds a separate connection from the admin server settings and attaches the same local
     * tracks or stream as the main call. The observer is given the connection only when creation
     * succeeds.
     */
    fun connectToAdminStream(pcobs : PeerConnectionObserver, adminConfig: AdminConfig){
        val peerConnectionConfiguration = PeerConnection.RTCConfiguration(WebRTCSignalingConfiguration.getAdminServer(adminConfig))
        if (adminConfig.iceTransportPolicy != null){
            // Maps the integer to an IceTransportsType by ordinal. A negative or too-large value
            // gives null.
            peerConnectionConfiguration.iceTransportsType = PeerConnection.IceTransportsType.entries.getOrNull(adminConfig.iceTransportPolicy!!)
        }

        if (FirebaseConfig.cachedModel.videochatFeatures.isPlanB) {
            peerConnectionConfiguration.sdpSemantics = PeerConnection.SdpSemantics.PLAN_B
        } else {
            peerConnectionConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }

        adminPeerConnection = peerConnectionFactory?.createPeerConnection(peerConnectionConfiguration, pcobs)
        if (adminPeerConnection != null){
            if (FirebaseConfig.cachedModel.videochatFeatures.isPlanB) {
                adminPeerConnection?.addStream(localMediaStream)
            } else {
                adminPeerConnection?.addTrack(localVideoTrack)
                adminPeerConnection?.addTrack(localAudioTrack)
            }

            pcobs.peerConnection = adminPeerConnection
        }
    }

    /**
     * The connection is kept while the messaging state is in search, and closed in any other
     * state.
     */
    fun closePeerConnection(messagingState: MessagingState){
        try {
            if (!messagingState.isSearchState){
                forceClosePeerConnection()
            }
        }catch (ex: Exception){
            d.a.d(ex.toString())
        }
    }

    /**
     * Like clearStreamAndClosePeerConnection, but remote tracks and senders are left in place;
     * only the asynchronous close runs.
     */
    fun forceClosePeerConnection(){
        if (peerConnection == null){
            return
        }
        val localPC = peerConnection
        peerConnection = null
        try {
            connectionCoroutineScope.launch {
                val clearPeerTime = TimeSource.Monotonic.markNow()
                localPC!!.close()
                val time = clearPeerTime.elapsedNow()
                d.a.b("forceCloseConnection time $time thread ${Thread.currentThread().name}")
            }
        } catch (ex: Exception) {
            d.a.d(ex.toString())
        }
    }

    /**
     * Disables all tracks and stops the audio manager on the audio thread. The dispatcher stays
     * open, so resumeAudio can start it again later. It also unregisters and drops the volume
     * controller, stops capture, and closes the connection unless searching. An exception in any
     * step skips every step after it.
     */
    fun clearAll(messagingState: MessagingState){
        try {
            currentRemoteAudioTrack?.setEnabled(false)
            localAudioTrack?.setEnabled(false)
            localVideoTrack?.setEnabled(false)
            audioCoroutineScope.launch {
                audioManager?.stop()
            }

            val observer = settingsContentObserver
            if (observer != null && observer.isRegistered) {
                observer.isRegistered = false
                observer.contentObserver?.let {
                    observer.context.applicationContext.contentResolver.unregisterContentObserver(it)
                }
            }
            settingsContentObserver = null

            localVideoCapturer?.stopCapture()

            closePeerConnection(messagingState)
        }catch (ex: Exception){
            d.a.d(ex.toString())
        }
    }

    /**
     * Stops capture, disposes the old track, builds a new source and track for the given renderer,
     * and starts capture again with the current cameraFormat.
     */
    fun recreateVideoTrack(renderer : AppRTCGLView?, context: Context){
        d.a.b("recreateVideoTrack")
        try{
            localVideoCapturer?.stopCapture()
            localVideoTrack?.let {
                it.setEnabled(false)
                it.dispose()
            }
            createVideoTrack(renderer, context)
            refreshVideo()
        }catch (ex: Exception){
            d.a.a(ex)
        }
    }

    /**
     * The audio manager resumes on the audio thread while the local tracks are enabled and capture
     * restarts on the calling thread.
     */
    fun refreshStream(context: Context){
        d.a.b("refreshStream")
        audioCoroutineScope.launch {
            resumeAudio(context)
        }
        localVideoTrack?.setEnabled(true)
        localAudioTrack?.setEnabled(true)
        refreshVideo()
        videoSourceStopped = false
    }

    /**
     * Uses cameraFormat, so it must run after getBestVideoFormat has set it in createVideoTrack or
     * switchCamera.
     */
    private fun refreshVideo(){
        try {
            if (localVideoCapturer != null){
                localVideoCapturer!!.startCapture(cameraFormat.width, cameraFormat.height, cameraFormat.frameRate)
            }
        }catch (ex: Exception){
            d.a.d(ex.toString())
        }
    }

    /**
     * If the camera or audio denied flag is set, it returns before anything is created, including
     * the Plan B stream. Otherwise it builds the capturer and tracks only when none exist or
     * forceRecreate is true. The session's loggedIn flag becomes true on success and false on an
     * exception; the main SDP path later sends that flag.
     */
    fun createLocalVideoStream(context: Context, videoRenderer : AppRTCGLView?, forceRecreate: Boolean){
        if (FacebookSession.getInstance().flags.cameraDenied || FacebookSession.getInstance().flags.audioDenied){
            return
        }
        if (localVideoCapturer == null || forceRecreate) {
            cameraEnumerator = if (useCamera2(context)){
                d.a.b("Creating capturer using camera2 API.")
                Camera2Enumerator(context)
            } else {
                d.a.b("Creating capturer using camera1 API.")
                Camera1Enumerator(false)
            }
            localVideoCapturer?.let {
                it.stopCapture()
                it.dispose()
            }
            localVideoCapturer = createCameraCapturer(cameraEnumerator!!)
            try{
                createVideoTrack(videoRenderer,context)

                val audioConstraints = if (developerMode.isDeveloperModeEnabled){
                    val firebaseConstraints = FirebaseConfig.cachedModel.videochatFeatures.audioConstraints
                    // Works on a copy, so the cached constraints are not changed.
                    val mandatoryConstraints = firebaseConstraints?.mandatoryConstraints?.toMutableMap() ?: mutableMapOf()
                    // The same developer setting is written to all four echo cancellation keys, so
                    // they cannot disagree.
                    val echoCancellation = developerMode.isWebrtcExoEnabled.toString()
                    mandatoryConstraints[AudioConstraints.ECHO_CANCELLATION] = echoCancellation
                    mandatoryConstraints[AudioConstraints.GOOG_ECHO_CANCELLATION] = echoCancellation
                    mandatoryConstraints[AudioConstraints.GOOG_ECHO_CANCELLATION2] = echoCancellation
                    mandatoryConstraints[AudioConstraints.GOOG_DA_ECHO_CANCELLATION] = echoCancellation
                    mandatoryConstraints[AudioConstraints.GOOG_NOISE_SUPPRESSION] = developerMode.isWebrtcNoiseEnabled.toString()
                    mandatoryConstraints[AudioConstraints.GOOG_AUTO_GAIN_CONTROL] = developerMode.isAutoGainControlEnabled.toString()
                    AudioConstraints(mandatoryConstraints, firebaseConstraints?.optionalConstraints)
                    }else {
                        FirebaseConfig.cachedModel.videochatFeatures.audioConstraints
                }
                localAudioSource?.dispose()
                localAudioSource = null
                localAudioSource = peerConnectionFactory?.createAudioSource(WebRTCSignalingConfiguration.defaultAudioConstraints(audioConstraints))
                localAudioTrack = peerConnectionFactory?.createAudioTrack("ARDAMSa0", localAudioSource)
                FacebookSession.getInstance().loggedIn = true
                localVideoTrack?.setEnabled(true)
                localAudioTrack?.setEnabled(true)
            }catch (exception: Exception){
                FacebookSession.getInstance().loggedIn = false
            }
        }
        // Runs even when the existing capturer was kept, so a Plan B stream can be rebuilt around
        // the current tracks.
        createLocalMediaStream()
    }

    fun getAdminPeerConnectionsList(): ArrayList<PeerConnection> {
        return adminPeerConnectionsList
    }

    fun setAdminPeerConnectionsList(adminPeerConnectionsList: ArrayList<PeerConnection>) {
        this.adminPeerConnectionsList = adminPeerConnectionsList
    }


    /**
     * The connection is created and its tracks attached inside the coroutine, so peerConnection is
     * not set when this method returns. Local media is built first if it is missing, or if Plan B
     * has no stream yet. When isSilenced is true, nothing is attached. onSuccess is called even
     * when creation returned null.
     */
    fun createNewPeerConnection(instance: WebRTCSignalingConfiguration, isSilenced: Boolean, onSuccess: () -> Unit) {
        val peerConnectionConfiguration = PeerConnection.RTCConfiguration(instance.getIceServers())

        if (FirebaseConfig.cachedModel.videochatFeatures.isPlanB){
            peerConnectionConfiguration.sdpSemantics = PeerConnection.SdpSemantics.PLAN_B
        }else{
            peerConnectionConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
        connectionCoroutineScope.launch {
            d.a.b("createNewPeerConnection thread ${Thread.currentThread().name}")
            peerConnection = peerConnectionFactory!!.createPeerConnection(peerConnectionConfiguration, peerConnectionObserver)
            if (localVideoCapturer == null) {
                createLocalVideoStream(passedContext, localViewRenderer, true)
            }else{
                if (FirebaseConfig.cachedModel.videochatFeatures.isPlanB && localMediaStream == null){
                    createLocalVideoStream(passedContext, localViewRenderer, true)
                }
            }
            val pc = peerConnection
            if (pc != null) {
                if (!isSilenced) {
                    if (FirebaseConfig.cachedModel.videochatFeatures.isPlanB) {
                        pc.addStream(localMediaStream)
                    } else {
                        pc.addTrack(localVideoTrack)
                        pc.addTrack(localAudioTrack)
                    }
                }
            }
            onSuccess()
        }
    }

    fun clearRemoteStream(){
        if (peerConnection != null){
            peerConnection!!.clearRemoteStream()
        }
    }

    /**
     * Mutes remote audio and removes every local sender from this connection. The remote track
     * fields are cleared only when a remote video track is present.
     */
    fun PeerConnection.clearRemoteStream(){
        hideRemoteVolume()
        senders.forEach { removeTrack(it) }

        if (currentRemoteVideoTrack != null){
            d.a.l("message track")
            d.a.b("clearRemoteStream")
            currentRemoteVideoTrack = null
            currentRemoteAudioTrack = null
        }
    }

    /**
     * Replaces the main SDP observer. As master, this side sends its offer once the local
     * description is set while no remote description exists yet, so setting the remote answer
     * later does not resend it. As non-master, a set remote offer triggers createAnswer, and the
     * set answer is then sent. Both paths wrap the description with pairId, either as plain JSON
     * or as a compressed string.
     */
    fun createSDPObserver(isLimitBandwidth: Boolean, messagingState: MessagingState,
                          codec: IceCompressor?, onSdpSetSuccess: ((String) -> Unit)) {

        sdpObserver?.callback = null
        sdpObserver = null
        sdpObserver = SdpObserverAdapter(object : SdpCallbacks {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                if (peerConnection == null) return
                // A new SessionDescription is built from the callback's type and text before it is
                // passed to setLocalDescription.
                val sessionDescription2 = SessionDescription(sessionDescription.type, sessionDescription.description)
                d.a.b("setLocalDescription")
                try {
                    if (FirebaseConfig.cachedModel.videochatFeatures.isModifyVideoCodec){
                        val vp9Description = PeerConnectionUtils.preferCodec(sessionDescription.description, "VP9", false)
                        // The bandwidth limit is applied only in the codec-modifying branch;
                        // without isModifyVideoCodec, isLimitBandwidth has no effect.
                        val finalDescription = if (isLimitBandwidth) {
                            PeerConnectionUtils.limitBandWidth(vp9Description)
                        } else {
                            vp9Description
                        }
                        val sessionDescriptionCodec = SessionDescription(sessionDescription2.type, finalDescription)
                        peerConnection?.setLocalDescription(sdpObserver, sessionDescriptionCodec)
                    }else{
                        peerConnection?.setLocalDescription(sdpObserver, sessionDescription2)
                    }
                } catch (ex: Exception) {
                    d.a.d("setLocalDescription error = $ex")
                }
            }

            override fun onSetSuccess() {
                peerConnection?.apply {
                    if (messagingState.isMaster) {
                        if (remoteDescription == null && localDescription != null) {
                            d.a.b("sendLocalDescription = " + localDescription)
                            val sdp = SDPDescription(localDescription.description, localDescription.type?.canonicalForm())
                            val sessionDescriptionData = SessionDescriptionData(FacebookSession.getInstance().loggedIn, sdp)
                            var jsonSessionDescription: String
                            if (messagingState.iceCompressionEnabled) {
                                val sessionDescription = gson.toJson(sessionDescriptionData)
                                // With a null codec, compressed is null and the container is still
                                // sent.
                                val compressed = codec?.compress(sessionDescription, true)
                                val container = SessionDescriptionCompressedContainer(compressed, messagingState.pairId)
                                jsonSessionDescription = gsonNoHtmlEscaping.toJson(container)
                            } else {
                                val sessionDescriptionDataContainer = SessionDescriptionDataContainer(sessionDescriptionData, messagingState.pairId)
                                jsonSessionDescription = gsonNoHtmlEscaping.toJson(sessionDescriptionDataContainer)
                            }
                            onSdpSetSuccess.invoke(jsonSessionDescription)
                        }
                    } else {
                        if (localDescription == null) {
                            d.a.b("Creating answer")
                            createAnswer(sdpObserver, WebRTCSignalingConfiguration.peerConnectionConstraints)
                        } else {
                            d.a.b("sendLocalDescription")
                            val sdp = SDPDescription(localDescription.description, localDescription.type?.canonicalForm())
                            val sessionDescriptionData = SessionDescriptionData(FacebookSession.getInstance().loggedIn, sdp)
                            val jsonSessionDescription: String
                            if (messagingState.iceCompressionEnabled) {
                                val sessionDescription = gson.toJson(sessionDescriptionData)
                                val compressed = codec?.compress(sessionDescription, true)
                                val container = SessionDescriptionCompressedContainer(compressed, messagingState.pairId)
                                jsonSessionDescription = gsonNoHtmlEscaping.toJson(container)
                            } else {
                                val sessionDescriptionDataContainer = SessionDescriptionDataContainer(sessionDescriptionData, messagingState.pairId)
                                jsonSessionDescription = gsonNoHtmlEscaping.toJson(sessionDescriptionDataContainer)
                            }
                            onSdpSetSuccess.invoke(jsonSessionDescription)
                        }
                    }
                }
            }
        })

    }

    /**
     * Relies on createSDPObserver having run earlier. Otherwise a null observer is passed to
     * createOffer.
     */
    fun createOffer(){
        d.a.b("createOffer")
        peerConnection?.createOffer(sdpObserver, WebRTCSignalingConfiguration.peerConnectionConstraints)
    }

    /**
     * Either volume key restarts the volume job, so the remote track follows the new system
     * volume.
     */
    fun onKeyDown(keyCode: Int){
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            settingsContentObserver?.restartVolumeJob()
        }
    }

    /**
     * The crop runs inside the asynchronous screenshot callback, so preparedBitmap is still the
     * old value right after this call returns.
     */
    fun prepareBitmapForNextRequest(){
        localViewRenderer?.captureScreenshot { bitmap ->
            preparedBitmap = bitmap
            preparedBitmap = BitmapUtils.cropCenter(bitmap)
        }
    }

    /**
     * Clearing the flag keeps later updateVolume calls from enabling remote audio until
     * restoreRemoteVolume runs.
     */
    fun hideRemoteVolume(){
        d.a.b("hideVolume")
        isEnableRemoteUserAudio = false
        currentRemoteAudioTrack?.setVolume(0.0)
        currentRemoteAudioTrack?.setEnabled(false)
    }

    fun restoreRemoteVolume(){
        d.a.b("restoreRemoteVolume")
        isEnableRemoteUserAudio = true
        updateVolume()
    }

    /**
     * Runs on the audio thread when called from initAudioManager or refreshStream. Its
     * initAudioManager call finds the manager already created, the start callback ignores its
     * arguments, and the volume is reapplied at the end.
     */
    fun resumeAudio(context: Context){
        try {
            initAudioManager(context)
            // Any Throwable from init or start is logged and swallowed, so audio can stay
            // inactive.
            audioManager?.start{ i, set -> }
            localAudioTrack?.setEnabled(true)
            updateVolume()
        }catch (ex: Throwable){
            d.a.d(ex.toString())
        }
    }

    /**
     * Returns early when there is no capturer or it is not a camera capturer. Otherwise it picks
     * the device for the negated isMirroredCamera value, recomputes the format for that device,
     * applies the format, and then switches to it.
     */
    fun switchCamera(handler : CameraVideoCapturer.CameraSwitchHandler?){
        if (localVideoCapturer == null){
            return
        }
        if (localVideoCapturer is CameraVideoCapturer) {
            val cameraVideoCapturer = localVideoCapturer as CameraVideoCapturer
            val enumerator = cameraEnumerator
            if (enumerator != null){
                deviceName = getDeviceName(!isMirroredCamera, enumerator)
                cameraFormat = getBestVideoFormat(enumerator)
                cameraVideoCapturer.changeCaptureFormat(cameraFormat.width, cameraFormat.height, cameraFormat.frameRate)
                cameraVideoCapturer.switchCamera(handler, deviceName)
                d.a.b("Switch camera isFront "  + enumerator.isFrontFacing(deviceName))
            }

        } else {
            d.a.b("Will not switch camera, video caputurer is not a camera")
        }
    }
}
