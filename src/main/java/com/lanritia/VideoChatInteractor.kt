package com.lanritia

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.call.PeerConnectionObserver
import app.devsettings.DeveloperSettings
import app.facedetect.FaceDetector2
import app.models.ReportedUser
import app.state.RecentItems
import brotli.BrotliDictionaryCodec
import com.chat.api.domain.model.SocialSession
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess
import com.chat.api.domain.repository.AuthRepository
import com.chat.api.domain.repository.DictionaryRepository
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.model.commonModels.OriginModel
import com.model.commonModels.SexModel
import com.model.commonModels.UserActivityFrameModel
import com.model.uimodels.countryModel.CountryModel
import com.services.FirebaseConfig
import com.services.FirebaseConfigModel
import com.services.TranslationStateModel
import com.services.VideochatUserFilterTypeModel
import com.services.VideochatUserRequireFieldsModel
import com.services.VideochatUserType
import com.syvitra.RatingSettings
import com.syvitra.RatingSettingsViewModel
import com.syvitra.ReviewManager
import com.syvitra.SharedPreferencesManager
import com.telbelia.http.VPNCheck
import com.telbelia.translation.TranslationWorker
import com.telbelia.ws.BaseMessagingWebSocketWorker
import com.telbelia.ws.MessagingState
import com.telbelia.ws.MessagingWebSocketWorker
import com.telbelia.ws.OldMessagingWebSocketOkHttpWorker
import com.telbelia.ws.RegisterWebSocketOkHttpWorker
import com.telbelia.ws.RegisterWebSocketWorker
import com.telbelia.ws.SlowDownMessagingWebSocket
import com.user.UserJsonUtils
import com.user.UserPhoneState
import com.utils.BitmapUtils
import com.utils.ExplicitWordsDataSource
import com.utils.LocalAnalytics
import com.utils.ThreadUtils
import com.utils.WebRTCSignalingConfiguration
import com.utils.detectors.HandLandmarkerHelper
import compression.IceCompressor
import config.session.FacebookSession
import config.session.UrlConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import network.NetworkManager2
import org.json.JSONObject

/**
 * The hub of the video chat. It registers and logs in to the lobby over the register socket, keeps
 * the coded messaging socket to the chat server (whose messages VideoChatHandler handles), drives
 * the WebRTC connection of each dialog through the StreamManager, and answers the server's
 * moderation requests. Everything here runs on the UI thread: socket callbacks are posted there by
 * the workers and login handlers.
 *
 * Outgoing messages are a 3-letter header directly followed by JSON; the headers sent from here are
 * the constants in the companion.
 */
class VideoChatInteractor(
    val networkManager: NetworkManager2,
    val userSessionRepository: UserSessionRepository,
    val authRepository: AuthRepository,
    val sharedPreferences: SharedPreferencesManager,
    val networkRepository: NetworkRepository,
    val dictionaryRepository: DictionaryRepository,
    val faceDetector: FaceDetector2,
    val connectedUsersRepository: RecentItems,
    val developerMode: DeveloperSettings,
) {

    // region Nested types

    /**
     * Results of a lobby login, reported to the activity.
     */
    interface UserLoginHandler {
        /** The remote config should be fetched again. */
        fun onUpdateRequested()

        /** The chat socket was lost and will not be resumed. */
        fun onUserLoginClosed(state: SocialLoginState)

        fun onUserLoginFail(fail: String?, state: SocialLoginState)

        /** Another client logged in with this account. */
        fun onUserLoginKicked()

        /** The lobby wants a social login (or banned the IP); the argument is the online count. */
        fun onUserLoginShowLoginView(socialLoginState: Long)

        fun onUserLoginSuccess(state: SocialLoginState)

        fun onUserLoginSuccessWithBan(banModel: BanModel)

        fun onUserLoginSuccessWithUpdateView()

        /** The lobby asks for a VPN or location check before the user may chat. */
        fun onVideochatUserRequireFieldsModel(videochatUserRequireFieldsModel: VideochatUserRequireFieldsModel)
    }

    enum class SocialLoginState {
        /** Logged in to the chat server. */
        DefaultLogin,

        /** The lobby refused the login until the user signs in with a social account. */
        RequireLoggedIn,
    }

    /**
     * Values of the lobby reply's "Error" field.
     */
    enum class LobbyServerMessageError(val type: Int) {
        /** The lobby needs a social session (SocialData/SocialHmac) for this user. */
        NO_SOCIAL_DATA(1),

        /** The stored registration (UserId/Hmac) was not accepted. */
        BROKEN_DATA(2),

        /** The social session sent was refused. */
        SOCIAL_DATA_NOT_VALID(3),
    }

    // endregion

    // region State

    val messagingState = MessagingState()
    val gson: Gson = Gson()
    val gsonNoHtmlEscaping: Gson = GsonBuilder().disableHtmlEscaping().create()
    val tag = "BadUserModel"

    var context: Context? = null
    var lifecycleScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // The setter's JVM name leaves setStreamManager to the function below, which Java callers use.
    @set:JvmName("assignStreamManager")
    var streamManager: org.webrtc.managers.StreamManager? = null
    var userInteractorHandler: UserInteractorHandler? = null
    var userLoginHandler: UserLoginHandler? = null
    var socialLoginSate: SocialLoginState = SocialLoginState.DefaultLogin

    /** Whether this login's session update (with the complete-profile offer) is still to run. */
    var sessionUpdateDue = true

    /** A login was asked for while a lobby request was on its way (see loginAskedInFlight). */
    private var loginAsked = false

    /** The lobby's registration reply (UserId, Hmac, InitalAddr, CreatedAt), also kept in prefs. */
    var originalUserRegistrationJson = JSONObject()
    var videochatUserData: RegistrationData? = null
    var userPhoneState: UserPhoneState? = null

    /** The lobby's login reply (ChatAddr, TurnAddr, Settings, …); copied into LOG. */
    var originalLoginJson = JSONObject()
    var originModel = OriginModel()
    var banModel: BanModel? = null
    var videochatUserFilter = VideochatUserFilterTypeModel()
    val userActivityFrameModel = UserActivityFrameModel()

    /** Extra fields sent in LOG ("ExtraUserData") and with each UDD. */
    var extraUserData = JSONObject()

    /** This user's own preview picture (Base64), sent to partners in the dialog data. */
    var ownPreviewFrame: String? = null

    val interlocutor = Interlocutor()
    val ratingSettings = RatingSettings()
    var reviewManager: ReviewManager? = null
    val translationWorker = TranslationWorker()
    val translationStateModel = TranslationStateModel()

    /** The country the chat server sees this user in, from LOG. */
    var chatServerUserCountry: CountryModel = CountryModel.ALL_COUNTRIES
    var connectedUserCountry: CountryModel? = null
    // The setter's JVM name leaves setSelectedCountry to the function that also applies the filter.
    @set:JvmName("assignSelectedCountry")
    var selectedCountry: CountryModel? = null
    var sexModel: SexModel = SexModel.MALE

    /** Test room chosen in developer mode; sent to the lobby and echoed in LOG. */
    @JvmField
    var room: String? = null

    /** Country codes from the SIM and from the location, and the VPN check, sent to the lobby. */
    var simCountry: String? = null
    var geoCountry: String? = null
    var isVpnDetected: Boolean? = null

    var messagingWebSocketWorker: BaseMessagingWebSocketWorker = MessagingWebSocketWorker.shared()
    var chatAddress: String? = null

    /** In button mode the client asks for the next partner itself after the server ends a dialog. */
    var isButtonMode = false

    var codecIce: IceCompressor? = null
    var codecWrd: IceCompressor? = null

    /** Width of the pictures sent to the server; the lobby may set it with PicWidth. */
    var bitmapSize = 320
    var privateStartDialogTime = 0
    var forceRegistrationAttempt = 0

    /** This build's version code, compared with the lobby's PerOriginData.minVersionCode. */
    var minVersionCodeForUpdate = 1

    /** Index into the remote-config relogin delays; grows with each failed lobby attempt. */
    var reloginAttempt = 0

    /** How long a lost dialog may stay silent before it is given up, and before progress shows. */
    var reconnectionSilentJobTime = 10_000L
    var reconnectionProgressJobTime = 2_000L

    var connectionAbortedJob: Job? = null
    var webSocketReconnectionJob: Job? = null
    var progressConnectionStreamJob: Job? = null
    private var midFingerJob: Job? = null
    private var midFingerWindowJob: Job? = null

    /** Base64 screenshots collected for the next report pack (ReportPics). */
    val reportedImages = mutableListOf<String>()

    /** Crops of a detected middle-finger gesture (ExtraPics). */
    val midFuckB64Images = mutableListOf<String>()
    var isFirtsFuckDetected = false
    var handLandmarkerHelper: HandLandmarkerHelper? = null

    // endregion

    // region Setup by the activity

    fun setContext(activity: Activity, scope: CoroutineScope) {
        context = activity.applicationContext
        lifecycleScope = scope
        userPhoneState = UserPhoneState(activity.applicationContext, sharedPreferences)
        translationStateModel.translateFrom = sharedPreferences.currentLang.langCode
        translationStateModel.requireTranslateMessages = sharedPreferences.isTranslateMessages
        selectedCountry = sharedPreferences.selectedCountry
        sexModel = sharedPreferences.selectedSex
        updateFirebaseSettings(FirebaseConfig.cachedModel)
        // The hand landmarker needs the MediaPipe runtime, which the code only uses from API 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && handLandmarkerHelper == null) {
            handLandmarkerHelper = HandLandmarkerHelper(
                context = activity.applicationContext,
                handLandmarkerHelperListener = HandLandmarkListener(this),
            )
        }
    }

    fun setStreamManager(streamManager: org.webrtc.managers.StreamManager) {
        this.streamManager = streamManager
    }

    fun setUserInterfactorInterface(handler: UserInteractorHandler) {
        userInteractorHandler = handler
    }

    /**
     * The review flow starts when RatingSettings decides to ask; its end is reported to the
     * backend by RatingReviewHandler.
     */
    fun setRatingViewModel(viewModel: RatingSettingsViewModel, activity: Activity) {
        ratingSettings.ratingSettingsViewModel = viewModel
        val manager = ReviewManager(activity)
        manager.handler = RatingReviewHandler(this)
        reviewManager = manager
        if (activity is LifecycleOwner) {
            viewModel.showRating.observe(activity, ObserverWrapper { show ->
                if (show == true) {
                    manager.requestReview(activity)
                    viewModel.updateData(false)
                }
            })
        }
    }

    /**
     * Applies a fetched remote config: translation limits, rating rules and the countries where
     * translation is off.
     */
    fun updateFirebaseSettings(model: FirebaseConfigModel) {
        translationWorker.translationParameters = model.translation
        ratingSettings.ratingModel = model.ratingModel
        updateDisabledTranslationForCountries()
    }

    /**
     * The activity is going away: jobs stop, the socket closes without reconnecting and the
     * references to the activity's objects are dropped. The next activity calls the setters again.
     */
    fun dispose() {
        connectionAbortedJob?.cancel()
        webSocketReconnectionJob?.cancel()
        abortProgressJob()
        stopMidFingerDetect()
        midFingerWindowJob?.cancel()
        if (messagingState.isLoggedInWithBinaryProcess) {
            messagingState.isIgnoreReconnectAndWaitingForceReconnect = true
        }
        messagingWebSocketWorker.close()
        messagingState.isConnectedToChatServer = false
        messagingState.isLoggedInWithBinaryProcess = false
        messagingState.isInReconnectingToLobbyState = false
        messagingState.resetDialog()
        userInteractorHandler = null
        userLoginHandler = null
        streamManager = null
        reviewManager?.handler = null
        reviewManager = null
    }

    /**
     * Tells the partner whether the app is in the background (the activity paused).
     */
    fun updateBackgroundState() {
        val inBackground = if (FacebookSession.getInstance().autoLogin) 1 else 0
        UserJsonUtils.putToExtraUserDataWithIntValue("inBackground", inBackground, this, true)
    }

    // endregion

    // region Lobby: register and login

    /**
     * Starts a lobby login. A registration kept in prefs is reused; without one the lobby is asked
     * to register this device first ("R"), and InternalRegisterLoginHandler logs in with its reply.
     * Asked for while a lobby request is on its way, the login is held, and goes out when that
     * request's reply asks for a social login that is stored by then (loginAskedInFlight).
     */
    fun login(handler: UserLoginHandler) {
        userLoginHandler = handler
        if (messagingState.isInReconnectingToLobbyState) {
            debugWithMessageTrack("login held, lobby request in progress")
            loginAsked = true
            return
        }
        loginAsked = false
        messagingState.isInReconnectingToLobbyState = true
        messagingState.requireIgnoreNextLoginToLobby = false
        val phoneState = userPhoneState
        if (phoneState == null) {
            internalRegister(handler)
            return
        }
        phoneState.readDataFromExtStorage { registrationData, json ->
            if (registrationData != null && json != null && json.has("UserId")) {
                videochatUserData = registrationData
                originalUserRegistrationJson = json
                internalLogin(handler)
            } else {
                internalRegister(handler)
            }
        }
    }

    /**
     * The lobby asked for a social login in reply to a request that went out before a sign-in: a
     * login asked for while that request was on its way goes out now, with the session stored
     * since. False, and the reply is handled as it is, without such a login or without a session.
     */
    fun loginAskedInFlight(): Boolean {
        val handler = userLoginHandler
        if (!loginAsked || handler == null ||
            userSessionRepository.fetchSocialSession()?.videochatData.isNullOrEmpty()
        ) {
            return false
        }
        login(handler)
        return true
    }

    /**
     * Logs in again from the start, e.g. after the room, the SIM or location country or the VPN
     * state changed. An open chat socket is closed first without triggering its reconnect.
     */
    fun relogin() {
        webSocketReconnectionJob?.cancel()
        webSocketReconnectionJob = null
        val closing = messagingState.isLoggedInWithBinaryProcess
        if (closing) {
            messagingState.isIgnoreReconnectAndWaitingForceReconnect = true
            messagingWebSocketWorker.close()
        }
        messagingState.isConnectedToChatServer = false
        messagingState.isLoggedInWithBinaryProcess = false
        messagingState.isInReconnectingToLobbyState = false
        messagingState.ignoreError = false
        val handler = userLoginHandler ?: return
        if (!closing) {
            login(handler)
            return
        }
        // The socket's close lands later on the UI thread (and clears the flag); a chat server
        // address from the lobby before that would only close the old socket again.
        webSocketReconnectionJob = lifecycleScope.launch {
            while (messagingState.isIgnoreReconnectAndWaitingForceReconnect) delay(20)
            webSocketReconnectionJob = null
            login(handler)
        }
    }

    /**
     * Logs in again when the app comes back and the chat server connection is gone. Being kicked
     * by another client skips one such automatic login.
     */
    fun maybeRelogin() {
        if (messagingState.requireIgnoreNextLoginToLobby) {
            messagingState.requireIgnoreNextLoginToLobby = false
            return
        }
        if (messagingState.isConnectedToChatServer || messagingState.isInReconnectingState ||
            messagingState.isInReconnectingToLobbyState
        ) {
            return
        }
        val handler = userLoginHandler ?: return
        login(handler)
    }

    /**
     * Logs in again after the current relogin delay (0, 0.5, 2, 5 s by default), replacing a
     * pending timer.
     */
    fun reloginWithTimer() {
        webSocketReconnectionJob?.cancel()
        val timeouts = FirebaseConfig.cachedModel.reconnection.webSocketTimeouts
        val delayMs = (timeouts.getOrNull(reloginAttempt) ?: timeouts.lastOrNull() ?: 0).toLong()
        debugWithMessageTrack("reloginWithTimer $delayMs")
        webSocketReconnectionJob = lifecycleScope.launch {
            delay(delayMs)
            webSocketReconnectionJob = null
            if (messagingState.requireIgnoreNextLoginToLobby) {
                messagingState.requireIgnoreNextLoginToLobby = false
                return@launch
            }
            relogin()
        }
    }

    fun increaseReloginTime() {
        val last = FirebaseConfig.cachedModel.reconnection.webSocketTimeouts.size - 1
        if (reloginAttempt < last) {
            reloginAttempt++
        }
    }

    fun resetReloginTime() {
        reloginAttempt = 0
        forceRegistrationAttempt = 0
    }

    /**
     * Asks the lobby for a new registration; the reply goes to InternalRegisterLoginHandler.
     */
    fun internalRegister(handler: UserLoginHandler?) {
        if (handler == null) {
            messagingState.isInReconnectingToLobbyState = false
            return
        }
        messagingState.isInReconnectingToLobbyState = true
        val completion = InternalRegisterLoginHandler(this, handler)
        if (isUseOkHttp()) {
            RegisterWebSocketOkHttpWorker.shared().registerWithUrl(UrlConfig.registerWsUrl, completion)
        } else {
            RegisterWebSocketWorker.shared().registerWithUrl(UrlConfig.registerWsUrl, completion)
        }
    }

    /**
     * Sends "L" with the registration and what the lobby needs to place the user: the social
     * session, the language, the test room and the country and VPN checks. The reply goes to
     * VideoChatInteractorInternalLoginHandler1.
     */
    fun internalLogin(handler: UserLoginHandler?) {
        messagingState.isInReconnectingToLobbyState = true
        val request = JSONObject()
        val keys = originalUserRegistrationJson.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            request.put(key, originalUserRegistrationJson[key])
        }
        val session: SocialSession? = userSessionRepository.fetchSocialSession()
        if (session != null && session.videochatData.isNotEmpty()) {
            request.put("SocialData", session.videochatData)
            request.put("SocialHmac", session.videochatHmac)
        }
        request.put("Lang", sharedPreferences.currentLang.langCode)
        room?.let { if (it.isNotEmpty()) request.put("Room", it) }
        simCountry?.let { request.put("SimCountry", it) }
        geoCountry?.let { request.put("GeoCountry", it) }
        isVpnDetected?.let { request.put("VPN", it) }
        val completion = VideoChatInteractorInternalLoginHandler1(this, handler)
        val loginData = LOBBY_LOGIN + request.toString()
        if (isUseOkHttp()) {
            RegisterWebSocketOkHttpWorker.shared().loginWithUrl(UrlConfig.loginWsUrl, loginData, completion)
        } else {
            RegisterWebSocketWorker.shared().loginWithUrl(UrlConfig.loginWsUrl, loginData, completion)
        }
    }

    /**
     * A lobby request failed. While the login view is shown (ignoreError) nothing is retried;
     * otherwise the failure goes to the login handler, which schedules the relogin.
     */
    fun internalReconnect(handler: UserLoginHandler?, reason: String) {
        LocalAnalytics.addSocketLogs("lobby failed: $reason")
        Logger.tag("reconnect")
        Logger.debug("internalReconnect $reason ignoreError=${messagingState.ignoreError}")
        if (messagingState.ignoreError) {
            return
        }
        if (handler != null) {
            handler.onUserLoginFail(reason, socialLoginSate)
        } else {
            reloginWithTimer()
        }
    }

    /**
     * Reads the user's standing from the lobby reply: the filter flags, the checks the lobby asks
     * for, and whether the review flow may run. Each check is asked for once per run.
     */
    fun setupUser(json: JSONObject, fromLogin: Boolean) {
        val userTypeValue = json.optInt("UserType", VideochatUserType.Unknown.value)
        videochatUserFilter = VideochatUserFilterTypeModel(
            markedAsSuspected = json.optBoolean("Suspected", false),
            silenced = json.optBoolean("Silenced", false),
            markedAsFemale = json.optBoolean("Female", false),
            userType = VideochatUserType.values().firstOrNull { it.value == userTypeValue }
                ?: VideochatUserType.Unknown,
        )
        if (json.has("ReviewFlow")) {
            ratingSettings.startWatchReviewFlow = json.optBoolean("ReviewFlow", false)
        }
        val require = VideochatUserRequireFieldsModel(
            isRequireCheckVPN = json.optBoolean("CheckVPN", false) && isVpnDetected == null,
            isRequireCheckGeoLocation = json.optBoolean("CheckGeo", false) && geoCountry == null,
        )
        if (require.isNeedCheck()) {
            userLoginHandler?.onVideochatUserRequireFieldsModel(require)
        }
        // A socially signed-in user may still have to complete the profile: the session is read
        // once per login, on the first lobby reply that lets the user chat (ChatAddr), and not
        // again on the relogins after it (the VPN and location checks, reconnections) or on a ban.
        if (fromLogin && sessionUpdateDue && json.has("ChatAddr") &&
            userSessionRepository.fetchSocialSession()?.token != null
        ) {
            sessionUpdateDue = false
            updateSession(true)
        }
    }

    /**
     * Logs out of the social account and the chat server. The lobby registration is kept.
     */
    fun logout() {
        webSocketReconnectionJob?.cancel()
        connectionAbortedJob?.cancel()
        abortProgressJob()
        stopMidFingerDetect()
        if (messagingState.isLoggedInWithBinaryProcess) {
            messagingState.isIgnoreReconnectAndWaitingForceReconnect = true
            messagingWebSocketWorker.close()
        }
        messagingState.isConnectedToChatServer = false
        messagingState.isLoggedInWithBinaryProcess = false
        messagingState.resetDialog()
        streamManager?.clearStreamAndClosePeerConnection()
        socialLoginSate = SocialLoginState.RequireLoggedIn
        // The next social login reads its session again.
        sessionUpdateDue = true
        lifecycleScope.launch {
            try {
                authRepository.logOut()
            } catch (e: Exception) {
                Logger.error("logout failed $e")
            }
        }
    }

    private fun isUseOkHttp(): Boolean =
        sharedPreferences.fetchIsUseOkHttp(FirebaseConfig.cachedModel.videochatFeatures.useOkHttpClient)

    // endregion

    // region Lobby checks: SIM, location, VPN

    /**
     * Sends the SIM country to the lobby when there is one. True means the SIM settled the
     * country, so no location is needed.
     */
    fun checkSimCountryAndRelogin(): Boolean {
        val phoneState = userPhoneState ?: return false
        context?.let { phoneState.refreshPhoneStateData(it) }
        val sim = phoneState.simCountryIso
        if (sim.isNullOrEmpty()) return false
        if (sim != simCountry) {
            simCountry = sim
            relogin()
        }
        return true
    }

    /**
     * Reads the last known location, turns it into a country and logs in again with it.
     */
    fun checkGeoLocationWithRelogin(activity: Activity) {
        val granted = ContextCompat.checkSelfPermission(
            activity,
            "android.permission.ACCESS_COARSE_LOCATION",
        ) == PackageManager.PERMISSION_GRANTED
        VideoChatLocationCallback(this, activity).invoke(granted)
    }

    /**
     * Loads the image whose transparency reveals a VPN, then logs in again with the result.
     */
    fun checkVPNStatus() {
        val ctx = context ?: return
        VPNCheck.isVPN(ctx, object : VPNCheck.VPNCheckHandler {
            override fun complete(isVPN: Boolean, failed: Boolean) {
                if (failed) return
                isVpnDetected = isVPN
                relogin()
            }
        })
    }

    // endregion

    // region Chat server connection

    /**
     * Connects the messaging socket to the chat server address from the lobby. VideoChatHandler
     * (behind the postponing wrapper) handles what the server sends.
     */
    fun start(url: String) {
        chatAddress = url
        messagingWebSocketWorker =
            if (isUseOkHttp()) OldMessagingWebSocketOkHttpWorker.shared() else MessagingWebSocketWorker.shared()
        messagingWebSocketWorker.attachMessagingState(messagingState)
        val videoChatHandler = VideoChatHandler(this)
        messagingWebSocketWorker.setMessagingDelegate(SlowDownMessagingWebSocket(videoChatHandler))
        messagingWebSocketWorker.reconnectToUrl(url)
    }

    fun sendText(text: String) {
        messagingWebSocketWorker.sendText(text)
    }

    /**
     * Loads the ICE dictionary of this version from disk, or downloads (and stores) it.
     */
    suspend fun updateOrLoadIceDictionary(dictionariesVersion: Int) {
        val stored = dictionaryRepository.getIceDictionary(dictionariesVersion)
        if (stored != null) {
            codecIce = BrotliDictionaryCodec(stored)
            return
        }
        networkRepository.downloadIceDictionary(dictionariesVersion)
            .onSuccess(VideoChatInteractorUpdateOrLoadIceDictionary3(dictionariesVersion, this))
            .onError(VideoChatInteractorUpdateOrLoadIceDictionary4())
    }

    /**
     * Loads the SDP (WRD) dictionary of this version from disk, or downloads (and stores) it.
     */
    suspend fun updateOrLoadWrdDictionary(dictionariesVersion: Int) {
        val stored = dictionaryRepository.getWrdDictionary(dictionariesVersion)
        if (stored != null) {
            codecWrd = BrotliDictionaryCodec(stored)
            return
        }
        networkRepository.downloadWrdDictionary(dictionariesVersion)
            .onSuccess(VideoChatInteractorUpdateOrLoadWrdDictionary3(dictionariesVersion, this))
            .onError(VideoChatInteractorUpdateOrLoadWrdDictionary4())
    }

    // endregion

    // region Dialog: search, next, stop

    /**
     * Closes the current dialog's connection and timers and forgets the partner, for both next and
     * stop.
     */
    private fun leaveDialog() {
        connectionAbortedJob?.cancel()
        abortProgressJob()
        stopMidFingerDetect()
        streamManager?.peerConnectionObserver?.callback?.close()
        streamManager?.clearStreamAndClosePeerConnection()
        messagingState.isDialogOpened = false
        messagingState.isWRD = false
        messagingState.setMaybeReconnectToInterlocutor(false)
        messagingState.pairIdDuringReconnect = -1
        interlocutor.reset()
    }

    /**
     * Leaves the current dialog, if any, and asks the server for the next partner.
     */
    fun beginNewDialog() {
        if (!messagingState.isConnectedToChatServer) return
        debugWithMessageTrack("beginNewDialog")
        leaveDialog()
        messagingState.isSearchState = true
        messagingState.isWaitingNXTFromOffline = false
        connectedUserCountry = null
        userInteractorHandler?.onLoading()
        sendText(HEADER_NEXT + JSONObject().toString())
    }

    /**
     * The user stopped: the server is told to leave the dialog and the search.
     */
    fun stopDialog() {
        debugWithMessageTrack("stopDialog")
        leaveDialog()
        messagingState.isSearchState = false
        if (messagingState.isConnectedToChatServer) {
            sendText(HEADER_STOP + JSONObject().toString())
        }
    }

    /**
     * The partner left (END): the connection closes and the screen goes back to searching or
     * stopped. The server keeps searching while isSearchState is set.
     */
    fun endDialog() {
        debugWithMessageTrack("endDialog")
        abortProgressJob()
        stopMidFingerDetect()
        messagingState.isDialogOpened = false
        messagingState.isWRD = false
        messagingState.pairIdDuringReconnect = -1
        streamManager?.clearStreamAndClosePeerConnection()
        interlocutor.reset()
        userInteractorHandler?.onEnd()
    }

    /**
     * Creates the peer connection of a new dialog (BGD), with this interactor's observers, and
     * calls onReady on the UI thread once it exists.
     */
    fun prepareNewWebRtcConnection(onReady: () -> Unit) {
        connectionAbortedJob?.cancel()
        messagingState.setMaybeReconnectToInterlocutor(false)
        val manager = streamManager ?: return
        manager.clearStreamAndClosePeerConnection()
        val observer = PeerConnectionObserver(NewPeerConnectionObserver(this))
        observer.lastUpdate = messagingState.pairId
        manager.peerConnectionObserver = observer
        manager.createSDPObserver(
            FirebaseConfig.cachedModel.bitrate.isLimitBandwidth,
            messagingState,
            codecWrd,
        ) { json -> onStringReceived(this, json) }
        manager.createNewPeerConnection(WebRTCSignalingConfiguration, videochatUserFilter.silenced) {
            ThreadUtils.runOnUiThread { onReady() }
        }
    }

    /**
     * The master side makes the offer; the other side answers when the offer arrives.
     */
    fun onImMaster(isMaster: Boolean) {
        if (isMaster) {
            streamManager?.createOffer()
        }
    }

    /**
     * The partner's dialog data (UDD or BGD): its language and translation wish, preview and
     * profile. The UI hears of it only when the translation state changed, so two clients never
     * answer each other's UDD in a loop.
     */
    fun setupInterlocutorDialogData(dialogData: DialogData?) {
        if (dialogData == null) return
        interlocutor.dialogData = dialogData
        dialogData.preview?.let { interlocutor.interlocutorPreviewFrame = it }
        val changed = translationStateModel.requireTranslateMessagesFromOtherSide != dialogData.translate ||
            translationStateModel.translateTo != dialogData.language
        translationStateModel.requireTranslateMessagesFromOtherSide = dialogData.translate
        translationStateModel.translateTo = dialogData.language
        if (changed) {
            userInteractorHandler?.onSetupLang(translationStateModel)
        }
    }

    /**
     * Sends this user's dialog data (language, translation, preview, profile) to the partner.
     */
    fun updateDialogData() {
        if (!messagingState.isConnectedToChatServer) return
        val message = JSONObject()
        message.put("Data", UserJsonUtils.createUDDMessageWithInfo(this, true).toString())
        message.put("ExtraUserData", extraUserData)
        sendText(HEADER_UPDATE_DIALOG_DATA + message.toString())
    }

    /**
     * Keeps the local screenshot taken at search start as this user's preview (mirrored like the
     * local view), sends it with the dialog data and checks it for a face.
     */
    fun updateDialogDataWithPreviewBitmap(bitmap: Bitmap, isMirrored: Boolean) {
        var preview = BitmapUtils.cropCenter(bitmap)
        if (isMirrored) {
            val matrix = Matrix().apply { preScale(-1f, 1f) }
            preview = Bitmap.createBitmap(preview, 0, 0, preview.width, preview.height, matrix, false)
        }
        ownPreviewFrame = BitmapUtils.compressBitmapAndPackToBase64(preview, PREVIEW_SIZE)
        updateDialogData()
        onBitmapPrepared(bitmap, this)
    }

    /**
     * The partner's preview picture scaled to the given width, or null without one.
     */
    fun preparePreviewBitmap(width: Int): Bitmap? {
        val frame = interlocutor.interlocutorPreviewFrame ?: return null
        val bitmap = BitmapUtils.base64ToBitmap(frame) ?: return null
        if (width <= 0 || bitmap.width == 0) return bitmap
        val height = bitmap.height * width / bitmap.width
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Mutes the partner when the server asked for a black frame.
     */
    fun maybeDisableVideoRenderer() {
        val manager = streamManager ?: return
        if (manager.isDisabledRemoteUserAudioAndVideo) {
            manager.currentRemoteVideoTrack?.setEnabled(false)
            manager.hideRemoteVolume()
        }
    }

    fun enableRemoteAudio() {
        streamManager?.restoreRemoteVolume()
    }

    // endregion

    // region Filters, language and translation

    fun setSelectedCountry(country: CountryModel) {
        selectedCountry = country
        applyCountryFilter()
    }

    /**
     * Sends the country filter ("ZZ" for all countries).
     */
    fun applyCountryFilter() {
        if (!messagingState.isConnectedToChatServer) return
        val country = selectedCountry ?: sharedPreferences.selectedCountry
        sendText(HEADER_COUNTRY + JSONObject().put("Country", country.countryCode).toString())
    }

    /**
     * Sends the gender filter: 1 male, 2 female.
     */
    fun sendSex(sex: SexModel) {
        sexModel = sex
        if (!messagingState.isConnectedToChatServer) return
        sendText(HEADER_SEX + JSONObject().put("Gender", sex.type).toString())
    }

    fun updateLang(lang: String) {
        translationStateModel.translateFrom = lang
    }

    fun setTranslateMessages(enabled: Boolean) {
        translationStateModel.requireTranslateMessages = enabled
        updateDialogData()
    }

    /**
     * Translation is off when the chat server places the user in a country listed in remote config.
     */
    fun updateDisabledTranslationForCountries() {
        val disabled = translationWorker.translationParameters.disabledCountriesForTranslate ?: emptyList()
        translationStateModel.disableTrans = disabled.contains(chatServerUserCountry.countryCode)
    }

    /**
     * Whether a message may go to translation: not blank and within the word and length limits.
     */
    fun validateMessage(message: String): Boolean {
        if (message.isBlank()) return false
        val limits = translationWorker.translationParameters
        return message.split(" ").size <= limits.maxWordsToTrans && message.length <= limits.maxLenStrToTrans
    }

    // endregion

    // region Text chat

    /**
     * Sends a chat line of the open dialog. The untranslated text is checked for explicit words,
     * which are kept for the moderation reply (Quotes).
     */
    fun sendChatMessage(message: String, originalMessage: String) {
        if (!messagingState.isDialogOpened) return
        ExplicitWordsDataSource.isExplicitText(originalMessage)
        sendText(HEADER_CHAT + gsonNoHtmlEscaping.toJson(MessageData(message, messagingState.pairId)))
    }

    // endregion

    // region Reports and moderation requests

    /**
     * Reports a recent partner by pair id.
     */
    fun reportUser(pairId: Long) {
        sendText(HEADER_REPORT + JSONObject().put("PairId", pairId).toString())
    }

    /**
     * A report pack starts empty; the screenshots taken next fill it.
     */
    fun prepareReport() {
        reportedImages.clear()
    }

    fun addBitmapToReportedStack(bitmap: Bitmap) {
        addEncodedStringToReportedImages(BitmapUtils.compressBitmapAndPackToBase64(bitmap, bitmapSize))
    }

    /**
     * Keeps the newest MAX_REPORTED_IMAGES pictures.
     */
    fun addEncodedStringToReportedImages(encoded: String) {
        reportedImages.add(encoded)
        while (reportedImages.size > MAX_REPORTED_IMAGES) {
            reportedImages.removeAt(0)
        }
    }

    /**
     * Remembers a partner's frame, so it can be reported or sent to the server later.
     */
    fun addBitmapToConnectedUsersStack(bitmap: Bitmap, pairId: Long) {
        connectedUsersRepository.addEntrySafely(ReportedUser(pairId, bitmap, interlocutor.blockIdString))
    }

    /**
     * GPP answer: a partner's frame for the given pair.
     */
    fun sendInterlocutorBitmapToServer(bitmap: Bitmap, pairId: Long) {
        val encoded = BitmapUtils.compressBitmapAndPackToBase64(bitmap, bitmapSize)
        sendText(HEADER_PARTNER_PICTURE + gsonNoHtmlEscaping.toJson(InterlocutorVideoFrameResponseData(pairId, encoded)))
    }

    /**
     * GEP answer: this user's frame, with face boxes when asked, sent after face detection.
     */
    fun prepareAndSendBitmapToServer(bitmap: Bitmap?, requestedData: RequestedVideoFrameData) {
        if (bitmap == null) {
            sendEncodedWithJsonDataToServer(null, requestedData, emptyList(), -1)
            return
        }
        val cropped = BitmapUtils.cropCenter(bitmap)
        val encoded = BitmapUtils.compressBitmapAndPackToBase64(cropped, bitmapSize)
        lifecycleScope.launch { detectFacesAndSend(requestedData, encoded, cropped) }
    }

    /**
     * Builds and sends the GEP reply. Report pictures, gesture crops and quotes are sent once and
     * then forgotten.
     */
    fun sendEncodedWithJsonDataToServer(
        encoded: String?,
        requestedData: RequestedVideoFrameData,
        faces: List<Map<String, Int>>,
        errorCode: Int,
    ) {
        val response = VideoFrameResponseData(base64Image = encoded)
        if (requestedData.isFaceDataRequested) {
            response.rectFaces = faces
            if (errorCode != -1) response.faceDetectionError = errorCode
        }
        if (requestedData.isQuotesRequested) {
            response.encodedQuotes = gsonNoHtmlEscaping.toJson(ExplicitWordsDataSource.getCurrentUserExplicitWords())
            ExplicitWordsDataSource.clear()
        }
        if (requestedData.isReportedImageRequested) {
            response.bas64ReportedImages = gsonNoHtmlEscaping.toJson(reportedImages)
            reportedImages.clear()
        }
        if (requestedData.isMidfuckDataRequired && midFuckB64Images.isNotEmpty()) {
            response.extraPics = gsonNoHtmlEscaping.toJson(midFuckB64Images)
            midFuckB64Images.clear()
        }
        if (requestedData.isRtcDataRequested) {
            response.rtcData = JSONObject()
                .put("PairId", messagingState.pairId)
                .put("Master", messagingState.isMaster)
                .put("BatchICE", messagingState.iceBatchEnabled)
                .put("Compress", messagingState.iceCompressionEnabled)
                .put("WRD", messagingState.isWRD)
                .put("RemoteSdp", streamManager?.peerConnection?.remoteDescription != null)
                .toString()
        }
        sendText(HEADER_OWN_PICTURE + gsonNoHtmlEscaping.toJson(response))
    }

    /**
     * OBS: opens an extra peer connection that streams this user to an observer.
     */
    fun connectStreamToAdmin(adminConfig: AdminConfig) {
        val manager = streamManager ?: return
        messagingState.adminId = adminConfig.id
        // The observer needs its wrapper and the wrapper needs the observer, so the wrapper is
        // put in after both exist.
        val observer = PeerConnectionObserver(NewPeerConnectionObserver(this))
        observer.callback = AdminPeerConnectionObserver(observer, this, adminConfig.id)
        manager.connectToAdminStream(observer, adminConfig)
    }

    // endregion

    // region "Are you there" timers

    fun saveCurrentShowAreYouTherePopupTime() {
        sharedPreferences.storeAreYouThereAdminTimer(userActivityFrameModel.adminTimer)
        sharedPreferences.storeAreYouThereResetLongTimer(System.currentTimeMillis())
    }

    /**
     * The admin timer grows with each prompt and is kept across runs until resetExpirationTime
     * seconds have passed since the last prompt.
     */
    fun restoreAdminCurrentTime() {
        val lastShown = sharedPreferences.fetchAreYouThereResetLongTimer(0L)
        if (lastShown == 0L) return
        val expired = System.currentTimeMillis() - lastShown > userActivityFrameModel.resetExpirationTime * 1000L
        if (!expired) {
            userActivityFrameModel.adminTimer =
                sharedPreferences.fetchAreYouThereAdminTimer(userActivityFrameModel.adminTimer)
        }
    }

    /**
     * A prompt that was showing when the connection dropped is shown again after the login.
     */
    fun restoreShowAreYouThereViewIfNeed() {
        val pending = sharedPreferences.areYouThereDialog ?: return
        userInteractorHandler?.showAreYouThereDialog(pending)
    }

    // endregion

    // region Reconnection to the last partner

    fun onShowReconnectionProgress(show: Boolean, message: String?) {
        userInteractorHandler?.onShowReconnectionProgress(show, message)
    }

    fun abortProgressJob() {
        progressConnectionStreamJob?.cancel()
        progressConnectionStreamJob = null
    }

    /**
     * After the relogin that followed a lost socket the server re-pairs the partner (a BGD with
     * OriginalPairId). If that does not come within reconnectionSilentJobTime the dialog is given
     * up.
     */
    fun maybeReconnectToLastInterlocutor() {
        debugWithMessageTrack("maybeReconnectToLastInterlocutor ${messagingState.originalPairId}")
        messagingState.isMaybeReconnectToInterlocutorAndAbort = false
        if (messagingState.originalPairId == -1L) {
            messagingState.setMaybeReconnectToInterlocutor(false)
            onShowReconnectionProgress(false, null)
            return
        }
        messagingState.isSearchState = true
        userInteractorHandler?.onSilentPrepareReconnect()
        connectionAbortedJob?.cancel()
        connectionAbortedJob = lifecycleScope.launch { abortAfterSilentDelay() }
    }

    /**
     * The lost dialog is given up: the UI leaves the dialog.
     */
    fun updateStateForAbortInterlocutor() {
        // Search is off before the UI hears of the end, so it shows the stopped state.
        messagingState.isSearchState = false
        messagingState.isDialogOpened = false
        messagingState.originalPairId = -1
        messagingState.pairIdDuringReconnect = -1
        interlocutor.reset()
        onShowReconnectionProgress(false, null)
        userInteractorHandler?.onEnd()
    }

    // endregion

    // region Middle-finger gesture detection

    /**
     * Opens a detection window of MID_FINGER_WINDOW_MS for the new dialog, with fresh crops.
     */
    fun restartDelayedMidfuckJob() {
        midFingerWindowJob?.cancel()
        midFuckB64Images.clear()
        isFirtsFuckDetected = false
        midFingerWindowJob = lifecycleScope.launch {
            delay(MID_FINGER_WINDOW_MS)
            stopMidFingerDetect()
        }
    }

    /**
     * Grabs the local view every MID_FINGER_FRAME_INTERVAL_MS and hands each frame to the hand
     * landmarker; HandLandmarkListener sends HEP and keeps crops.
     */
    fun startMidFingerDetect() {
        if (handLandmarkerHelper == null) return
        midFingerJob?.cancel()
        midFingerJob = lifecycleScope.launch {
            while (isActive) {
                streamManager?.localViewRenderer?.captureScreenshot { bitmap: Bitmap? ->
                    bitmap?.let { onBitmapCaptured(it, this@VideoChatInteractor) }
                }
                delay(MID_FINGER_FRAME_INTERVAL_MS)
            }
        }
    }

    fun stopMidFingerDetect() {
        midFingerJob?.cancel()
        midFingerJob = null
    }

    // endregion

    // region Social session and rating

    /**
     * Refreshes the social session and user. With showCompleteProfile the complete-profile dialog
     * is offered when the session asks for it.
     */
    fun updateSession(showCompleteProfile: Boolean) {
        // The session status comes first and is stored before the user data is asked for, so the
        // session is kept even when the user request fails. Either failure is only logged.
        lifecycleScope.launch {
            networkManager.repository.downloadSessionStatus()
                .onSuccess { session ->
                    networkManager.userSession.storeSocialSession(session)
                    networkManager.repository.getUserData(session.userId.toString())
                        .onSuccess { user ->
                            networkManager.userSession.storeSocialNetworkUser(user)
                            onSocialSession(showCompleteProfile, this@VideoChatInteractor, session)
                        }
                        .onError { onNetworkError(this@VideoChatInteractor, it) }
                }
                .onError { onNetworkError(this@VideoChatInteractor, it) }
        }
    }

    // endregion

    // region Logging

    fun debugWithMessageTrack(message: String) {
        Logger.tag("message track")
        Logger.debug(message)
    }

    fun debugMidFuckTrack(message: String) {
        Logger.tag("midfuck")
        Logger.debug(message)
    }

    // endregion

    companion object {
        // Outgoing headers (each followed by JSON). LOG, NCR, GTC, ICE, OIC, OWD and HEP are sent
        // by the files beside this one.
        const val LOBBY_LOGIN = "L"
        const val HEADER_NEXT = "NXT"
        const val HEADER_STOP = "STP"
        const val HEADER_CHAT = "CHT"
        const val HEADER_SEX = "SEX"
        const val HEADER_COUNTRY = "CNT"
        const val HEADER_REPORT = "REP"
        const val HEADER_UPDATE_DIALOG_DATA = "UDD"
        const val HEADER_DESCRIPTION = "WRD"
        const val HEADER_OWN_PICTURE = "GEP"
        const val HEADER_PARTNER_PICTURE = "GPP"

        const val MAX_REPORTED_IMAGES = 5
        const val PREVIEW_SIZE = 160
        const val MID_FINGER_WINDOW_MS = 15_000L
        const val MID_FINGER_FRAME_INTERVAL_MS = 500L

        // region Callbacks of the split-out listener classes

        /** A play-services location result, passed to its VideoChatLocationCallback. */
        @JvmStatic
        fun onSuccessResult(callback: VideoChatLocationCallback, result: Any?) {
            callback.invoke(result)
        }

        @JvmStatic
        fun onSocialSession(showCompleteProfile: Boolean, interactor: VideoChatInteractor, session: SocialSession): Any? {
            if (showCompleteProfile) {
                interactor.userInteractorHandler?.showCompleteProfileIfNeed(session)
            }
            return Unit
        }

        /** Asks for the last location when the permission is held. */
        @JvmStatic
        fun onPermissionResult(interactor: VideoChatInteractor, activity: Activity, granted: Boolean?): Any? {
            if (granted != true) return Unit
            try {
                // The device's newest last known location (null without a fix).
                val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val location = manager.getProviders(false).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
                onSuccessResult(VideoChatLocationCallback(activity, interactor), location)
            } catch (e: SecurityException) {
                Logger.error("location denied $e")
            }
            return Unit
        }

        /** Turns a location into addresses; the geocoder answers on its own thread. */
        @JvmStatic
        fun onLocationReceived(activity: Activity, interactor: VideoChatInteractor, location: Location?): Any? {
            if (location == null || !Geocoder.isPresent()) return Unit
            val geocoder = Geocoder(activity)
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocation(location.latitude, location.longitude, 1, VideoChatGeocodeListener(interactor))
            } else {
                Thread {
                    val addresses = try {
                        @Suppress("DEPRECATION")
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    } catch (e: Exception) {
                        null
                    }
                    getAddresses(interactor, addresses)
                }.start()
            }
            return Unit
        }

        /** Logs in again with the country of the first address, when it changed. */
        @JvmStatic
        fun getAddresses(interactor: VideoChatInteractor, addresses: List<*>?) {
            val code = (addresses?.firstOrNull() as? Address)?.countryCode ?: return
            ThreadUtils.runOnUiThread {
                if (code != interactor.geoCountry) {
                    interactor.geoCountry = code
                    interactor.relogin()
                }
            }
        }

        @JvmStatic
        fun onNetworkError(interactor: VideoChatInteractor, error: NetworkError): Any? {
            interactor.debugWithMessageTrack("session update failed ${error.code} ${error.message}")
            return Unit
        }

        @JvmStatic
        fun onRequestError(interactor: VideoChatInteractor, error: NetworkError): Any? {
            interactor.debugWithMessageTrack("request failed ${error.code} ${error.message}")
            return Unit
        }

        /** A local frame for the gesture detector. */
        @JvmStatic
        fun onBitmapCaptured(bitmap: Bitmap, interactor: VideoChatInteractor): Any? {
            interactor.detectMidFingerFrame(bitmap)
            return Unit
        }

        /** A local frame taken at search start, checked for a face ("are you there"). */
        @JvmStatic
        fun onBitmapPrepared(bitmap: Bitmap, interactor: VideoChatInteractor): Any? {
            interactor.lifecycleScope.launch { checkNextFrameStep(interactor, bitmap) }
            return Unit
        }

        /** The local SDP of the main connection, ready to send. */
        @JvmStatic
        fun onStringReceived(interactor: VideoChatInteractor, json: String): Any? {
            interactor.sendText(HEADER_DESCRIPTION + json)
            return Unit
        }

        /** A profile upload finished; the session is read again. */
        @JvmStatic
        fun onFinished(interactor: VideoChatInteractor): Any? {
            interactor.updateSession(false)
            return Unit
        }

        // endregion
    }
}
