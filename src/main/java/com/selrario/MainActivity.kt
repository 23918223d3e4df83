/*
 * Hosts the video chat screen. onCreate picks the start route from the stored social session, sets
 * the Compose content, builds the EGL context and the local and remote renderer views, then wires
 * up the interactor, the stream manager, billing and the preference flows. The remote and local
 * renderers live in Compose state. updateChatState, startSearch and endSession release the remote
 * renderer and post events to chatViewModel. isNavigating, which reads navigator, decides whether
 * permission prompts and stream refreshes run. onPause clears the streams and sets a window flag;
 * onResume clears that flag, re-runs the permission flow and may rebuild the local renderer.
 */
package com.selrario

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toComposeRect
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import com.billing.IabApi
import com.selrario.features.login.LoginScreenDestination
import com.selrario.features.videochat.VideoChatScreenDestination
import com.chat.api.domain.repository.UserSessionRepository
import com.lanritia.VideoChatInteractor
import com.syvitra.NotificationManager
import com.syvitra.PermissionManager
import com.syvitra.RatingSettingsViewModel
import com.syvitra.SharedPreferencesManager
import com.model.commonModels.ExcplicitWords
import com.model.uimodels.countryModel.CountryModel
import com.telbelia.http.NetworkManager
import com.telbelia.ws.MultiActionRunnable
import com.services.FirebaseConfig
import com.utils.ThreadUtils
import app.ui.components.ContentLambda
import dependencies.AppDependencies
import dependencies.AppSettings
import app.devsettings.DeveloperSettings
import app.models.LangModel
import app.dispatch.DelegatingHolder
import events.LoginClosedEvent
import app.ui.event.ChatCleared as SearchStartedEvent
import app.ui.event.ConnectionChanged as StreamEndedEvent
import network.CurrentOnlineDataSource
import app.activity.handlers.ActivityCallback
import app.activity.handlers.ActivityRunnable
import app.activity.handlers.CountrySelector
import app.activity.handlers.ExplicitWordsCallback
import app.activity.handlers.InjectedActivity
import app.activity.handlers.LanguageUpdater
import app.activity.handlers.MainInteractorHandler
import app.activity.handlers.MainUserLoginHandler
import app.activity.handlers.NavigationCoroutine
import app.activity.handlers.NavigationGuard
import app.activity.handlers.RenderEventsListener
import app.activity.handlers.RoomReloginCollector
import app.activity.handlers.SplashExitListener
import app.activity.handlers.TranslateMessagesCollector
import app.activity.handlers.VideoRendererEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger as AppLog
import navigator.LoginRouteChecker
import org.webrtc.AppRTCGLView
import org.webrtc.EglBase
import org.webrtc.g
import org.webrtc.managers.StreamManager
import requests.PendingRequest
import requests.PendingRequestHandler
import config.session.FacebookSession
import config.session.UrlConfig
import app.state.RecentItems
import app.ui.ActivityUtils
import app.ui.GlobalLayoutSizeListener
import app.ui.InsetsState
import app.ui.ListenerAdapter
import app.ui.MultiplexCallback
import app.ui.ScreenLayouts
import app.videochat.VideoChatViewModel
import java.util.HashSet

class MainActivity : InjectedActivity(), PendingRequestHandler {

    /**
     * Static helpers that take the activity explicitly, so they can be called with a MainActivity
     * reference.
     */
    companion object {
        fun logDebug(text: String) {
            AppLog.logger.debug(text)
        }

        @JvmStatic
        fun onLoginClosed(activity: MainActivity, reason: String?) {
            AppLog.logger.info("loginClosed $reason")
            activity.chatViewModel.handleEvent(LoginClosedEvent)
        }

        @JvmStatic
        fun applySocialLoginFlags(activity: MainActivity) {
            if (!FirebaseConfig.cachedModel.videochatFeatures.forceDisableSocialLoginFor10Android) {
                activity.setLoggedInUi(true, true)
                activity.endSession(false, false)
                return
            }
            activity.setLoggedInUi(false, true)
        }
    }


    /**
     * Created here rather than injected. Every hasPermissions check and the routing of permission
     * results go through it.
     */
    val permissionManager = PermissionManager()

    @Inject
    lateinit var permissionRequester: RecentItems

    @Inject
    lateinit var appDependencies: AppDependencies

    @Inject
    lateinit var prefs: SharedPreferencesManager

    @Inject
    lateinit var videoChatInteractor: VideoChatInteractor

    @Inject
    lateinit var userSessionRepository: UserSessionRepository

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var developerMode: DeveloperSettings

    @Inject
    lateinit var currentOnlineDataSource: CurrentOnlineDataSource

    /**
     * Built lazily by initStreamManager. Methods such as endSession, onKeyDown and onPause use it
     * unguarded and assume onCreate has already created it.
     */
    lateinit var streamManager: StreamManager

    /**
     * Checked with isInitialized before each cast to LoginRouteChecker. Until it is assigned,
     * isNavigating returns false and maybeRefreshStream does nothing.
     */
    lateinit var navigator: NavigationGuard
    /**
     * Kept so the previous instance can be released when onCreate runs again, and again in
     * onDestroy.
     */
    private var eglBase: EglBase? = null
    lateinit var rootEglBaseContext: EglBase.Context
    /**
     * Used to delay the notification permission request by 2000 ms.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Replacing a value recomposes the views that show it, so an old renderer is released and
     * nulled before a new one is stored.
     */
    val remoteViewState = mutableStateOf<AppRTCGLView?>(null)
    val localViewState = mutableStateOf<AppRTCGLView?>(null)

    val chatViewModel by viewModels<VideoChatViewModel>()

    /**
     * Filled by checkLocationPermission while on the login screen. Because it is a HashSet,
     * repeated calls keep one GEO entry.
     */
    private val pendingLocationRequests = HashSet<PendingRequest>()

    /** The network manager of the interactor, through which purchase jobs run. */
    val networkManager get() = videoChatInteractor.networkManager

    /** The interactor holds the user's registration and ban state. */
    fun getUserState(): VideoChatInteractor = videoChatInteractor

    /**
     * Off the login screen, it clears analyticsEnabled and requires camera, audio and phone-state
     * permissions before logging in. If they are missing, it requests them and returns. If they
     * are granted, it posts to the UI thread either a config restore plus notification request and
     * login (openPrivacy) or maybeRelogin. On the login screen the same two branches run directly,
     * with no permission check.
     */
    fun handleLoginPermissions(openPrivacy: Boolean) {
        if (isNavigating()) {
            FacebookSession.getInstance().analyticsEnabled = false
            val permissions = arrayOf(
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE"
            )
            if (!permissionManager.hasPermissions(baseContext, permissions)) {
                // debugMode is set before requesting, so later calls return without prompting
                // again while it stays true. The request code 331 comes back in
                // onRequestPermissionsResult.
                if (!FacebookSession.getInstance().debugMode) {
                    FacebookSession.getInstance().debugMode = true
                    ActivityCompat.requestPermissions(this, permissions, 331)
                }
                return
            }
            ThreadUtils.runOnUiThread {
                if (openPrivacy) {
                    UrlConfig.restoreConfig(this)
                    requestNotificationsAndLogin()
                } else {
                    videoChatInteractor.maybeRelogin()
                }
            }
            return
        }
        if (openPrivacy) {
            UrlConfig.restoreConfig(this)
            requestNotificationsAndLogin()
            return
        }
        videoChatInteractor.maybeRelogin()
    }

    /**
     * Creates the manager at most once, so it can be called repeatedly. Each call still starts the
     * audio and Bluetooth manager unless camera or audio is flagged as denied.
     */
    private fun initStreamManager() {
        if (!::streamManager.isInitialized) {
            streamManager = StreamManager(baseContext, rootEglBaseContext, developerMode)
        }
        if (FacebookSession.getInstance().flags.cameraDenied || FacebookSession.getInstance().flags.audioDenied) return
        streamManager.initAudioAndBluetoothManager(baseContext, ListenerAdapter(this, 26))
    }

    fun maybeRefreshStream() {
        logDebug("maybeRefreshStream")
        // Refreshes only once navigator exists and the login screen is not shown.
        if (!::navigator.isInitialized || (navigator as LoginRouteChecker).isLoginScreen()) return
        streamManager.refreshStream(baseContext)
    }

    // Clean up & create new VideoRenderer
    fun recreateRenderer2() {
        logDebug("recreateRenderer()")
        // The old remote view is released and nulled before the new one is stored, so it never
        // stays in state after release.
        val videoRendererEvents = RenderEventsListener(this)

        remoteViewState.value?.run {
            release()
            remoteViewState.value = null
        }
        remoteViewState.value = AppRTCGLView(this).apply {
            init(rootEglBaseContext, videoRendererEvents)
        }
    }

    /**
     * With dispatch, navigation runs in a coroutine on lifecycleScope. If the local view exists,
     * loggedIn true clears all streams and hides both views, and false refreshes the stream and
     * shows them. For example, applySocialLoginFlags with the flag false gives loggedIn true:
     * views GONE, and portrait is forced only when the window is compact.
     */
    fun setLoggedInUi(loggedIn: Boolean, dispatch: Boolean) {
        if (dispatch) {
            lifecycleScope.launch { NavigationCoroutine(loggedIn, this@MainActivity).navigate() }
        }

        if (localViewState.value != null) {
            initStreamManager()
            if (loggedIn) {
                streamManager.clearAll(videoChatInteractor.messagingState)
            } else {
                streamManager.refreshStream(baseContext)
            }

            localViewState.value?.setVisibility(if (loggedIn) View.GONE else View.VISIBLE)
        }

        remoteViewState.value?.setVisibility(if (loggedIn) View.GONE else View.VISIBLE)

        if (!loggedIn) {
            NotificationManager.resetLongTimeWithoutEnterRequestCode(applicationContext, 0)
            // The not-logged-in state leaves orientation to the user, while the other branch locks
            // portrait only on compact windows and otherwise keeps the current setting.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            NotificationManager.enterButNotLogined(applicationContext)
            if (ScreenLayouts.isCompactWindow(this)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    fun startSearch() {
        // Auto gain control is switched off before any early return, so it changes even when no
        // search starts.
        developerMode.autoGainControlEnabled = false
        if (videoChatInteractor.messagingState.isConnectedToChatServer.not()) return
        if (videoChatInteractor.messagingState.isLoggedInWithBinaryProcess.not()) {
            logDebug("not logged... logining")
            // When a reconnect is already in progress, the code skips the login and falls through
            // to start the search.
            if (videoChatInteractor.messagingState.isInReconnectingState.not()) {
                logDebug("start connecting")
                requestNotificationsAndLogin()
                return
            }
        }
        videoChatInteractor.messagingState.isSearchState = true
        videoChatInteractor.ratingSettings.proccessStart()
        // The state is read again after proccessStart, so the dialog starts only if it is still in
        // search.
        if (videoChatInteractor.messagingState.isSearchState) {
            videoChatInteractor.beginNewDialog()
            updateChatState(videoChatInteractor.messagingState.isSearchState, videoChatInteractor.messagingState.isConnectedToChatServer)
            captureLocalScreenshot()
        }
    }

    /**
     * A missing notification permission is requested 2000 ms later, but login starts at once
     * without waiting for the answer.
     */
    private fun requestNotificationsAndLogin() {
        val permissionArray = arrayOf("android.permission.POST_NOTIFICATIONS")
        if (permissionManager.hasPermissions(baseContext, permissionArray).not()) {
            mainHandler.postDelayed(MultiActionRunnable(5, this, permissionArray), 2000)
        }
        videoChatInteractor.login(MainUserLoginHandler(this))
    }

    /**
     * isSearchState is set false just before, so both branches pass false as the first argument
     * and updateChatState posts StreamEndedEvent. stopProcess true only skips stopDialog. The
     * remote stream is cleared in every case.
     */
    fun endSession(stopProcess: Boolean, processRating: Boolean) {
        videoChatInteractor.messagingState.isDialogOpened = false
        videoChatInteractor.messagingState.isSearchState = false
        if (!stopProcess)
            updateChatState(videoChatInteractor.messagingState.isSearchState, videoChatInteractor.messagingState.isConnectedToChatServer)
        else updateChatState(false, videoChatInteractor.messagingState.isConnectedToChatServer)
        streamManager.clearRemoteStream()
        if (!stopProcess) {
            videoChatInteractor.stopDialog()
        }
        if (processRating) {
            videoChatInteractor.ratingSettings.processStop()
        }
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clears window flag 16, which onPause sets, after returning from another activity.
        window.clearFlags(16)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        ActivityUtils.enableEdgeToEdge(this)

        logDebug("onCreate")
        WebView(this).destroy()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The current window bounds, converted to a Compose size, are published to InsetsState
        // before the content is set.
        val currentScreenSize = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(this).bounds.toComposeRect().size

        InsetsState.sizeState.value = currentScreenSize

        val rootView = requireViewById<View>(android.R.id.content)

        ViewCompat.setOnApplyWindowInsetsListener(rootView, MultiplexCallback(0))

        rootView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutSizeListener(rootView))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener(SplashExitListener())
        }
        val userSession = userSessionRepository.fetchSocialSession()
        // No session gives the login route. A session with userId other than -1 gives video chat.
        // A session with userId -1 gives null, which the fallback below turns into the login
        // route.
        val startRoute = when {
            userSession != null -> {
                when (userSession.userId != -1L) {
                    true -> VideoChatScreenDestination
                    false -> null
                }
            }

            else -> LoginScreenDestination
        }

        setContent(
            content = ContentLambda(6, this, startRoute ?: LoginScreenDestination)
        )

        val permissions = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
        val hasPermissions = permissionManager.hasPermissions(this, permissions)
        logDebug("hasPermissions = $hasPermissions")

        // Only camera and audio are checked here. When both are granted, the denied flags are
        // cleared so that initStreamManager and startLocalVideo proceed; otherwise the flags keep
        // their earlier values.
        if (hasPermissions) {
            with(FacebookSession.getInstance().flags) {
                audioDenied = false
                cameraDenied = false
            }
        }
        // rootEglBaseContext must be set before initStreamManager and before any renderer init,
        // because both take it.
        eglBase?.release()
        val base = g.b()
        rootEglBaseContext = base.eglBaseContext
        eglBase = base
        // Bootstrap app
        NetworkManager.shared().start(baseContext)

        // The interactor gets its context and scope before the rating view model and the stream
        // manager are handed to it.
        videoChatInteractor.setContext(this, lifecycleScope)
        ViewModelProvider(this)[RatingSettingsViewModel::class.java].apply {
            videoChatInteractor.setRatingViewModel(this, this@MainActivity)
        }

        initStreamManager()

        val localViewRenderer = AppRTCGLView(this)
        // The local preview gets fixed 200 by 200 layout params and no render events, and is drawn
        // as a media overlay above the remote view.
        localViewRenderer.setLayoutParams(FrameLayout.LayoutParams(200, 200))
        localViewRenderer.setMirror(streamManager.isMirroredCamera)
        localViewRenderer.init(rootEglBaseContext, null)
        localViewRenderer.setZOrderMediaOverlay(true)
        localViewState.value = localViewRenderer

        // Returns early if camera or audio is flagged as denied, leaving the local renderer
        // without a stream.
        startLocalVideo(localViewState.value)

        val remoteViewRenderer = AppRTCGLView(this)
        val videoRendererEvents = VideoRendererEvents(this)
        remoteViewRenderer.init(rootEglBaseContext, videoRendererEvents)
        remoteViewState.value = remoteViewRenderer
        videoChatInteractor.setUserInterfactorInterface(MainInteractorHandler(this))
        ExcplicitWords.shared().getBadWords(ExplicitWordsCallback())
        // Track translate messages flag
        val translateMessages =
            prefs.isTranslateMessagesFlow.onEach(TranslateMessagesCollector(this, null) as suspend (Boolean) -> Unit)

        // The collection runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        translateMessages.launchIn(lifecycleScope)
        // The room held at start is skipped: only a change of room stores it and logs in again.
        val developerModeFlow =
            developerMode.videoServiceRoomValue.drop(1).onEach(RoomReloginCollector(this, null) as suspend (String) -> Unit)

        developerModeFlow.launchIn(lifecycleScope)
        // streamManager already exists here, so this call only repeats the audio setup when
        // permissions allow.
        initStreamManager()
        // The renderer is attached before the stream manager is handed to the interactor.
        streamManager.localViewRenderer = localViewState.value

        videoChatInteractor.setStreamManager(streamManager)

        localViewState.value?.setMirror(streamManager.isMirroredCamera)
        FirebaseConfig.fetchConfig(ActivityCallback(this, 2))

        try {
            // An IllegalStateException from the billing setup is swallowed, and the activity
            // continues without a billing connection.
            IabApi.shared().initInAppBillingConnection(this, DelegatingHolder(this, 22))
        } catch (_: IllegalStateException) {
        }

        // Language and country changes are collected for as long as the activity's lifecycle scope
        // lives.
        prefs.currentLangFlow.onEach(LanguageUpdater(this, null) as suspend (LangModel) -> Unit)
            .launchIn(lifecycleScope)

        prefs.selectedCountryFlow.onEach(CountrySelector(this, null) as suspend (CountryModel) -> Unit)
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        logDebug("onDestroy")
        // Any exception stops the remaining teardown steps, but super.onDestroy still runs.
        // updateChatState with false releases the remote renderer, and the EGL base is released
        // before the stream manager is disposed.
        try {
            videoChatInteractor.dispose()
            updateChatState(false, videoChatInteractor.messagingState.isConnectedToChatServer)
            logDebug("close stream")
            streamManager.clearAdminPeerConnections()
            IabApi.shared().endConnection()
            eglBase?.release()
            streamManager.dispose()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Media keys start a search and are consumed. Every other key goes to the stream manager
        // and then to default handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                startSearch()
                true
            }
            else -> {
                streamManager.onKeyDown(keyCode)
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        logDebug("onPause")
        // autoLogin set here is what onResume reads to decide on rebuilding the local renderer.
        FacebookSession.getInstance().autoLogin = true
        videoChatInteractor.updateBackgroundState()
        streamManager.prepareBitmapForNextRequest()
        // The source is marked as stopped only when one exists, before clearAll tears the streams
        // down.
        if (streamManager.localVideoSource != null) streamManager.videoSourceStopped = true
        streamManager.clearAll(videoChatInteractor.messagingState)
        window.setFlags(16, 16)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code (331, 333 or another) is passed along with the activity so the result
        // can be matched to its request.
        permissionManager.handleOnRequestPermissionsResult(
            this,
            permissions,
            grantResults,
            com.google.android.material.sidesheet.b_2(
                this@MainActivity,
                requestCode
            )
        )
    }

    override fun onResume() {
        var didRecreate = false
        super.onResume()
        logDebug("onResume")
        FirebaseConfig.fetchConfig(ActivityCallback(this, 4))
        // didRecreate is true only on API levels below N after a pause has set autoLogin. On API N
        // and above it stays false, so the renderer rebuild below never runs.
        if (FacebookSession.getInstance().autoLogin && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            didRecreate = true
        }
        // When the token is valid or analyticsEnabled is still set and the login screen is not
        // shown, the permission and login flow runs again, with openPrivacy taken from
        // analyticsEnabled.
        if (FacebookSession.getInstance().tokenValid || FacebookSession.getInstance().analyticsEnabled) {
            if (isNavigating()) {
                handleLoginPermissions(FacebookSession.getInstance().analyticsEnabled)
            }
        }
        FacebookSession.getInstance().autoLogin = false
        videoChatInteractor.updateBackgroundState()
        maybeRefreshStream()
        IabApi.shared().queryPurchases()
        window.clearFlags(16)
        window.clearFlags(1024)
        window.setSoftInputMode(16)

        // For example, resuming after a pause on API 23 off the login screen releases the local
        // view, builds a new 200 by 200 one, reattaches it and recreates the video track before
        // refreshing.
        if (didRecreate && isNavigating()) {
            logDebug("recreateLocalRenderer")
            localViewState.value?.run {
                release()
                localViewState.value = null
            }
            localViewState.value = AppRTCGLView(this).apply {
                setLayoutParams(FrameLayout.LayoutParams(200, 200))
                setMirror(streamManager.isMirroredCamera)
                init(rootEglBaseContext, null)
                setZOrderMediaOverlay(true)
            }
            streamManager.localViewRenderer = localViewState.value
            streamManager.recreateVideoTrack(localViewState.value, this)
            streamManager.refreshStream(this)
        }
    }

    override fun onStop() {
        logDebug("onStop")
        // Developer mode is reset only when it is both enabled and initialized, and this happens
        // before super.onStop.
        developerMode.run {
            if (isDeveloperModeEnabled2() && isInitialized) resetDevMode()
        }
        super.onStop()
    }

    fun captureLocalScreenshot() {
        // No capture while the user filter is silenced. A null local renderer also skips it.
        if (videoChatInteractor.videochatUserFilter.silenced) return
        streamManager.localViewRenderer?.captureRawScreenshot(ActivityCallback(this, 3))
    }

    fun updateChatState(silent: Boolean, isDoubleActionPossible: Boolean) {
        // The remote renderer is always released and left null here. A new one is created only by
        // recreateRenderer2.
        remoteViewState.value?.run {
            release()
            remoteViewState.value = null
        }
        // true posts SearchStartedEvent and requests a local capture. false posts StreamEndedEvent
        // carrying the second argument.
        when (silent) {
            true -> {
                chatViewModel.handleEvent(SearchStartedEvent)
                captureLocalScreenshot()
            }

            false -> {
                AppLog.logger.warn("reconnect")
                logDebug("changeUIStateToEndStream isConnected = $isDoubleActionPossible")
                chatViewModel.handleEvent(StreamEndedEvent(isDoubleActionPossible))
            }
        }
    }

    private fun startLocalVideo(view: AppRTCGLView?) {
        logDebug("start create new videostream")
        // Both denied flags are checked first, so no stream manager work happens without camera
        // and audio.
        if (FacebookSession.getInstance().flags.cameraDenied || FacebookSession.getInstance().flags.audioDenied) return
        initStreamManager()
        streamManager.createLocalVideoStream(baseContext, view, false)
        maybeRefreshStream()
    }

    fun isNavigating(): Boolean {
        // False until navigator is assigned, and false while the login screen is shown.
        return ::navigator.isInitialized && !(navigator as LoginRouteChecker).isLoginScreen()
    }

    fun checkLocationPermission() {
        if (isNavigating()) {
            // If the SIM country check handles a relogin, nothing else runs, not even the clearing
            // of analyticsEnabled.
            if (videoChatInteractor.checkSimCountryAndRelogin()) return
            FacebookSession.getInstance().analyticsEnabled = false
            val permissions = arrayOf("android.permission.ACCESS_COARSE_LOCATION")
            if (permissionManager.hasPermissions(baseContext, permissions)) {
                ThreadUtils.runOnUiThread(ActivityRunnable(this, 1))
                return
            }
            // As in handleLoginPermissions, debugMode allows a single location request, with
            // request code 333.
            if (FacebookSession.getInstance().debugMode) return
            FacebookSession.getInstance().apply { debugMode = true }
            ActivityCompat.requestPermissions(this, permissions, 333)
        } else pendingLocationRequests.add(PendingRequest.GEO)
    }
}
