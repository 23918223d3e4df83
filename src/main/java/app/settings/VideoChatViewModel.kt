/*
 * Backs a settings and debug screen: the constructor builds the first DebugState from developer
 * settings, preferences, the chat interactor and the saved social session, and `init` keeps its
 * language in step with preferences. `handleAction` routes each action to one of a few kinds of
 * work: a state update, a one-off event for the screen, a write to `developerMode`, a network or
 * chat call, or a process restart. Most toggles read the flag from `developerMode`, invert it,
 * store it there and copy it into the state, so storage and state agree. Confirmation replies come
 * back as `ProfileEventAction` and re-enter `handleAction` as confirm events.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.settings.actions.*
import app.devsettings.DeveloperSettings
import app.facedetect.FaceDetector2
import app.facedetect.FaceDetectorSelector
import app.models.AreYouThereModel
import app.models.ReportedUser
import app.state.RecentItems
import app.videochat.action.*
import com.selrario.MainActivity
import com.chat.api.domain.repository.UserSessionRepository
import com.lanritia.BanData
import com.lanritia.BanModel
import com.lanritia.VideoChatInteractor
import com.syvitra.SharedPreferencesManager
import com.utils.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import network.NetworkManager2
import settings.DialogConfirmedEvent
import settings.SecondaryDialogConfirmedEvent

/**
 * The initial state is built once, at construction. It reads `disableTranslate` as the negation of
 * `disableTrans`. `testEnv` is true only when the room name is exactly "test". `haveSavedChat`
 * always starts false, whatever is stored.
 */
class VideoChatViewModel(
    val context: Context,
    val developerMode: DeveloperSettings,
    val preferences: SharedPreferencesManager,
    private val chatRepository: NetworkManager2,
    userSessionRepository: UserSessionRepository,
    val videoChatInteractor: VideoChatInteractor,
    private val connectedUsersRepository: RecentItems,
    private val faceDetector: FaceDetector2,
) : BaseViewModel<DebugState, VideoChatAction, SettingsAction>(
    DebugState(
        currentLang = preferences.currentLang.langCode,
        requireTranslateMessages = videoChatInteractor.translationStateModel.requireTranslateMessages,
        disableTranslate = !videoChatInteractor.translationStateModel.disableTrans,
        haveSavedProfile = userSessionRepository.fetchSocialSession()?.videochatData != null,
        haveSavedChat = false,
        isDeveloperModeEnabled = developerMode.isDeveloperModeEnabled2(),
        testEnv = developerMode.videoServiceRoomName == "test",
        isInsetAreaReady = developerMode.isInsetAreaReady,
        isCpuMonitorReady = developerMode.isCpuMonitorReady,
        insetAreaVisibleStore = developerMode.insetAreaVisibleStore,
        cpuMonitorVisibleStore = developerMode.cpuMonitorVisibleStore,
        faceDetectVisibleStore = developerMode.faceDetectVisibleStore,
        faceDetectConfidenceStore = developerMode.faceDetectConfidenceStore,
        webrtcExoEnabled = developerMode.isWebrtcExoEnabled2(),
        webrtcNoiseEnabled = developerMode.isWebrtcNoiseEnabled2(),
        hardwareExoEnabled = developerMode.isHardwareExoEnabled2(),
        hardwareNoiseEnabled = developerMode.isHardwareNoiseEnabled2(),
        autoGainControlEnabled = developerMode.isAutoGainControlEnabled2(),
    )
) {

    init {
        // Each language emitted by the preferences flow replaces `currentLang` with its
        // `langCode`. Collection runs in `viewModelScope`, so it stops when the view model is
        // cleared.
        preferences.currentLangFlow.onEach { lang ->
            updateState { copy(currentLang = lang.langCode) }
        }.launchIn(viewModelScope)
    }

    companion object {
        // Sample ban shown by the developer screen
        val sampleBanData = BanData(
            banID = 1231412,
            reason = 2,
            picture = "/9j/4AAQSkZJRgABAQAAAQABAAD/4gHYSUNDX1BST0ZJTEUAAQEAAAHIAAAAAAQwAABtbnRyUkdCIFhZWiAH4AABAAEAAAAAAABhY3NwAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAQAA9tYAAQAAAADTLQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAlkZXNjAAAA8AAAACRyWFlaAAABFAAAABRnWFlaAAABKAAAABRiWFlaAAABPAAAABR3dHB0AAABUAAAABRyVFJDAAABZAAAAChnVFJDAAABZAAAAChiVFJDAAABZAAAAChjcHJ0AAABjAAAADxtbHVjAAAAAAAAAAEAAAAMZW5VUwAAAAgAAAAcAHMAUgBHAEJYWVogAAAAAAAAb6IAADj1AAADkFhZWiAAAAAAAABimQAAt4UAABjaWFlaIAAAAAAAACSgAAAPhAAAts9YWVogAAAAAAAA9tYAAQAAAADTLXBhcmEAAAAAAAQAAAACZmYAAPKnAAANWQAAE9AAAApbAAAAAAAAAABtbHVjAAAAAAAAAAEAAAAMZW5VUwAAACAAAAAcAEcAbwBvAGcAbABlACAASQBuAGMALgAgADIAMAAxADb/2wBDAA0JCgsKCA0LCgsODg0PEyAVExISEyccHhcgLikxMC4pLSwzOko+MzZGNywtQFdBRkxOUlNSMj5aYVpQYEpRUk//2wBDAQ4ODhMREyYVFSZPNS01T09PT09PT09PT09PT09PT09PT09PT09PT09PT09PT09PT09PT09PT09PT09PT09PT0//wAARCACgAKADASIAAhEBAxEB/8QAGwAAAgMBAQEAAAAAAAAAAAAAAQIDBQYEAAf/xAA8EAACAQMCAwQGCAMJAAAAAAAAAQIDBBEFIRIxQRMiUXEGMmGBscEjQlKRodHh8BQkcyUzNFNiY3KS8f/EABcBAQEBAQAAAAAAAAAAAAAAAAABAwL/xAAaEQEBAAMBAQAAAAAAAAAAAAAAAQIRMSED/9oADAMBAAIRAxEAPwDrwDA+A4IqPAMEjQMBCYBgfAMBS4PYGwDAC4Iri2o3NJ069OM4Po+n5E+AAZXUfRypTzUsZOpH/Ll6y8n1/fMo/pKFX69OpB+1OLPorRx32nWt9HFen3lspx2kveXYotP9IpwxTvo8ceXaRW68116fqaChXo3FJVKFSM4Pqn+8GV1DQ7qzTnBdtRX1ordeaK+3ua1rU7S3qShLxXXz8SaNt6eKOw9IqVTFO9j2cvtx3i/NdP3yLuMozgpQkpRe6aeUyAAGYGFKwDMAFpgDRJgDRXKPAMD4PYATAMDtAwAmAND4BgBGgDNAYUoMDMAC4KvUdEtb1ucV2NZ78cVs/NdS1ABg77TbqxlivT7r2U47xfvO+l2ul2vbW9y5PZyg1mEuXT5mqnCM4uM4qUZLDTWU0UepaAq0eKzqODW6pSbcfd4df0KJtP1u2vMQqfQ1ntwyez8mWZgrihWtqrp16cqc10f73O2w1m5s0oN9rSX1JPl5PoTRtrmBnNZajbX0foZ4n1hLaS/M6WRV00K0SNAaK5R4A0O0BoBMAwPgGAEaFaJMCtAIwNDtC4ARgHaFaClYo7FaAUDQwAOe5tqN1S7O4pxnH29PLwM3qHo/Vop1LNutBfUfrL8zVMVgfPczpzysxnF+TTRc2Gv1aSVO8TqwW3GvWX5l3f6ZbXyzVhw1OlSOz/UzOoaRc2WZNdpSX14rl5roXo+m4PYHwDBEJgDRJg9wgQtAaJGhcARtAaJGhWgEaFaHaA0BG0BjsVoBGhWO0QXNxStocVWWM8l1YWHYrOKOr20pYfEl44OyMozipQacXyaC2WdBgYzFYQrFYzAwNBgGB8HmghMDKJ7A8UBHKm3jCA4JI7acqcabjKOZP1X4HNNbhHNJYYjRNNbkeAqNoVkjRxapN09PquLw2sfeFnrkuNatqdRwgnUxza5HVbXNO6pcdN+a8DGyypMs9BuHG+VNvu1E18yba5YTXjRsy2r1pVb6pl7QfCl5GqZj7yXFd1peM2/xFc/PrmzgvdCqudGpB/Vaa9//AIUMuZYaZfQs6dVyi5Sk1hL3h3l7GhYGVcNZUpd6lhexljTqQq01ODymXbK42CxWMxWEaTB7A2D2AhMBTwj2DwHm8tAZ7qBhEcuYjRIxGFI0VuuZVg8faRaM4dVUP4Co6nJYC49Yyrvkl0xuOoUH/uJfiJPhyxrGSjfUZPkppv7yN62LMhfcMb2uly7SXxNg0Y6/X89cf1JfEVlg5Z+wFPeIZLYFPZBpseRb6JXk5TpPljiRUM79Fli9S8YtAy4v2Ix2KysWnwDAx4IRoDQ+ANAI0Kx2BoCNoVokYrAiaOPVI8Wn1V7F8TuaOe9inaVeLkot/cFnWGqRxJiReJpjVpZqSxyyRZ3I2bmlPtaFOp9uKl96Mhqfd1Cv/wA38TT6S3LS6Lbzs1+LMpfTVS+rzjydRtfeHGPagk8oWB5p4OiFLh0yVZ9ayiv+rb+QdIGd2kNK+hnrlfgcfMns5cF1SfhJfEFaZiTkoxcpPCXUdlTrVdxjCjF+t3n8is5N1vTwTwcgBjAARoVjvkZ689I4xqOFpTjJJ+vPr7gslvF4xWUVv6RpvF1RwvtU+nuf5lzRr0rikqlCanB9UNlxsFnNf/4Gv/TfwOpnPdritaq8YP4BIwEl3mDBNWXDUkn0ZC2Ru1Wgy/seU5Pu05y+CfzMqty507UaNDQ7u2qzcak1LgSXNuOPkUqYcyatemtierNx0ejTx/eVpTz5JL5nPOXdJaks21pHPd7Ny97nJfJBa502T23erwS5uSRHwnVp1Pjv6SW2JZ+7f5CjSMzmrTcr+aztHCX3GjZlbuoql3Vmt05vHkVxg+pnjzaTxndng4AAwAIbmk61tVpReHODin4ZR89uaNW2rzpVYuM4vDTPo7KvWtLjqNHihiNeCxFvk14MOsMtMPxE9pe17OqqlCeH1XSXsZBOMoTcZxcZReGn0YjGm3W403UaWoUOOHdqR9eHh+hLePhtKr/0P4GIsrupZXcK9NvMXus+suqNjf1I1NKnVpvMZwUovxTxgMssdViKy+klv1I8JEk/WYoaFaBgkxsDBBG1kWMeBsmwI4lR7JZaHBSu5Sa9WDa8yswXWgwx2za32x+IqXjs1C4VtaznnEntHzMvzLDWLjt7t04vuUu6vPr+/YV+cMJJqPrEocceGTfNPZ4GwE8GZQMYACsDGFYGT9K7XhvI3UVjtV3/AGyXUz0jd67a/wAVp01FLjh3kYecdyxpjfEE9i5ttUctCnbSealOSUc9Yfo1+KKiUcgpy4Jp9OTJXV9LKqnJ5WGFNMFaCbZD3ovKIOnJ7mLTmpRGxhlHuoGHmBgJjc67W9q2sJ9njvLqjlaPPkAmcvL5nnE8lhjLcQr/2Q==",
            duration = 1234224,
        )
    }

    // The base class handles the action first, then this screen's branch runs. Several branches
    // call `handleAction` again, so one user action can pass through here more than once.
    override fun handleAction(action: VideoChatAction) {
        super.handleAction(action)
        when (action) {
            BackPressedAction -> sendEvent(NavigateBackAction)
            // Replaces the whole state with `defaultDebugState`, discarding the values read from
            // `developerMode` at construction, though nothing stored in `developerMode` is
            // changed.
            ResetStateAction -> updateState { defaultDebugState }
            LoadingRequestAction -> sendEvent(ShowLoadingAction)
            DeleteRequestAction -> sendEvent(ConfirmDeleteAction)
            ContentRequestAction -> sendEvent(ShowContentAction)
            LogoutRequestAction -> sendEvent(ConfirmLogoutAction)
            ErrorRequestAction -> sendEvent(ShowErrorAction(2))
            // Both chat calls are launched rather than called directly, so they run later on the
            // scope's dispatcher and are dropped if the view model is cleared first.
            ReloadChatAction -> viewModelScope.launch { reloadChat() }
            RefreshStreamAction -> viewModelScope.launch { refreshStream() }
            DeleteProfileAction -> {
                // `loading3` stays true until one of the two callbacks runs. Success also marks
                // the profile as gone; an error leaves `haveSavedProfile` unchanged and stores the
                // error.
                updateState { copy(loading3 = true) }
                chatRepository.deleteProfile(
                    success = { updateState { copy(loading3 = false, haveSavedProfile = false,) } },
                    error = { error -> updateState { copy(loading3 = false, loadingError3 = error,) } },
                )
            }

            RequestOpenUrlAction ->
                sendEvent(OpenUrlAction(videoChatInteractor.originModel.url))

            // Each sample ban action sends the shared sample, some with the reason or the quote
            // replaced, so the sample itself is never altered.
            ShowShortBanAction -> showFenteRio(sampleBanData.copy(reason = 6))

            ShowLongBanAction -> showFenteRio(sampleBanData.copy(quote = "Very long message I was banned because of this Hello, show me your tits"))

            ShowWantChatBanAction -> showFenteRio(sampleBanData.copy(quote = "Want to chat?"))

            ShowSampleBanAction -> showFenteRio(sampleBanData)

            ShowBanWithPictureAction -> {
                val bitmap: Bitmap? = BitmapUtils.base64ToBitmap(sampleBanData.picture)
                // Adds four reported users with pairId 0, 1, 2 and 3, all sharing the one decoded
                // bitmap, then sends the error event.
                repeat(4) {
                    connectedUsersRepository.addEntrySafely(ReportedUser(pairId = it.toLong(), bitmap = bitmap!!, null))
                }
                sendEvent(ShowErrorAction(1))
            }

            is AreYouThereAction -> {
                // No dialog is shown here. The model, with a 10 second duration and motion
                // checking taken from the action, is written to preferences, and the screen is
                // closed.
                preferences.areYouThereDialog = AreYouThereModel(
                    base64Image = sampleBanData.picture!!,
                    durationInSec = 10,
                    checkMotionEnabled = action.enabled
                )
                sendEvent(NavigateBackAction)
            }

            // Runs an empty block on the current state, so this action changes nothing and sends
            // nothing.
            ConfirmAction -> withState { }

            is FaceDetectConfidenceAction -> {
                // Rounds the confidence to one decimal place: 0.67 becomes 6.7, rounds to 7 and
                // ends as 0.7, while 0.64 becomes 6.4, rounds to 6 and ends as 0.6.
                val p: Float = (action.value * 10).roundToInt() / 10f

                // The rounded value is saved before the state is updated, so a state rebuilt from
                // `developerMode` shows the same confidence.
                developerMode.faceDetectConfidenceStore = p
                updateState { copy(faceDetectConfidenceStore = p) }

                // Restart the detector job with the new confidence
                (faceDetector as? FaceDetectorSelector)?.let { selector ->
                    selector.detectorJob?.cancel()
                    // `cancel` does not wait for the old job, so it may still be finishing while
                    // the new one starts. The new job runs in `GlobalScope`, which is not tied to
                    // this view model and keeps running after it is cleared. When the detector is
                    // not a `FaceDetectorSelector`, the new confidence is only stored.
                    selector.detectorJob = null
                    selector.detectorJob = GlobalScope.launch { selector.createDetector(p) }
                }
            }

            // The current value is read from `developerMode`, not from the state, so storage
            // decides what the flag flips to.
            ToggleCpuVisibleAction -> {
                val p = !developerMode.cpuMonitorVisibleStore
                developerMode.cpuMonitorVisibleStore = p
                updateState { copy(cpuMonitorVisibleStore = p) }
            }

            ToggleFaceDetectVisibleAction -> {
                val p = !developerMode.faceDetectVisibleStore
                developerMode.faceDetectVisibleStore = p
                updateState { copy(faceDetectVisibleStore = p) }
            }

            // Unlike the visibility toggles, the audio and echo toggles end with `restartApp`,
            // which relaunches the app after two seconds.
            ToggleHardwareExoAction -> {
                val p = !developerMode.isHardwareExoEnabled2()
                developerMode.hardwareExoEnabled = p
                updateState { copy(hardwareExoEnabled = p) }
                restartApp()
            }

            ToggleHardwareNoiseAction -> {
                val p = !developerMode.isHardwareNoiseEnabled2()
                developerMode.hardwareNoiseEnabled = p
                updateState { copy(hardwareNoiseEnabled = p) }
                restartApp()
            }

            ToggleAutoGainAction -> {
                val p = !developerMode.isAutoGainControlEnabled2()
                developerMode.autoGainControlEnabled = p
                updateState { copy(autoGainControlEnabled = p) }
                restartApp()
            }

            // This flips only the value held in the state and sets `logCount` to zero. Nothing is
            // written to `developerMode`, so the next view model starts again from the stored
            // `isInsetAreaReady`.
            ToggleInsetAction -> updateState {
                copy(
                    isInsetAreaReady = isInsetAreaReady.not(),
                    logCount = 0
                )
            }

            ToggleInsetVisibleAction -> {
                val p = !developerMode.insetAreaVisibleStore
                developerMode.insetAreaVisibleStore = p
                updateState { copy(insetAreaVisibleStore = p) }
            }

            ShowSavedAction -> sendEvent(ShowSavedScreenAction)

            ToggleWebrtcExoAction -> {
                val p = !developerMode.isWebrtcExoEnabled2()
                developerMode.webrtcExoEnabled = p
                updateState { copy(webrtcExoEnabled = p) }
                restartApp()
            }

            ToggleWebrtcNoiseAction -> {
                val p = !developerMode.isWebrtcNoiseEnabled2()
                developerMode.webrtcNoiseEnabled = p
                updateState { copy(webrtcNoiseEnabled = p) }
                restartApp()
            }

            ResetCounterAction -> {
                // Sets `startDetectTime` to the current wall-clock time in milliseconds.
                updateState { copy(startDetectTime = System.currentTimeMillis()) }
            }

            // The theme, language, ICE, test room and log rows of the screen.
            SwitchThemeAction -> viewModelScope.launch { DarkModeToggler(this@VideoChatViewModel)() }

            OpenLanguagesAction -> sendEvent(ShowLanguagesAction)

            // The integer passed to `SettingsStateReducer` picks which setting it changes. Its
            // result is cast back to DebugState, and the cast throws ClassCastException if it
            // returns another type.
            ToggleIceBatchAction -> updateState { SettingsStateReducer(this@VideoChatViewModel, 0)(this) as DebugState }

            ToggleIceCompressionAction -> updateState { SettingsStateReducer(this@VideoChatViewModel, 1)(this) as DebugState }

            ToggleTestEnvAction -> updateState { SettingsStateReducer(this@VideoChatViewModel, -1)(this) as DebugState }

            // The archive is written off the main thread; LogExporter sends ShareLogAction when done.
            ShareLogsAction -> viewModelScope.launch(Dispatchers.IO) { LogExporter(this@VideoChatViewModel)() }

            // A confirmation this screen opened was answered (SettingsNavigator.observe): the reset
            // cache dialog (998) and the logout dialog (999) go on as their confirm events.
            is ProfileEventAction -> when (action.event) {
                // Codes other than 998 and 999 match no branch, and because this `when` is a
                // statement, they are ignored.
                998 -> handleAction(DialogConfirmedEvent)
                999 -> handleAction(SecondaryDialogConfirmedEvent)
            }

            // Reset cache: the image caches (Glide, Coil) and the web page cache all keep their
            // files under the app's cache directory, which is emptied off the main thread.
            DialogConfirmedEvent -> viewModelScope.launch(Dispatchers.IO) {
                // `listFiles` returns null when the cache directory cannot be listed, and then
                // nothing is deleted. Failures inside `deleteRecursively` are ignored. Only the
                // top-level entries are iterated, so the cache directory itself remains.
                context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                // Runs only after the deletion loop has finished. It is still on the IO dispatcher
                // at that point.
                handleAction(ClearCacheAction)
            }

            // Logout: the interactor leaves the chat server and the social session is cleared;
            // then, as after a lobby reply that ends the social session, its login handler shows
            // the login view (the argument, the online count, is not read there).
            SecondaryDialogConfirmedEvent -> {
                videoChatInteractor.logout()
                // When `userLoginHandler` is null the login view is not shown, but the screen
                // still navigates back.
                videoChatInteractor.userLoginHandler?.onUserLoginShowLoginView(0L)
                sendEvent(NavigateBackAction)
            }

            // Only the state flags are cleared; no stored profile or chat is removed here.
            ClearCacheAction -> {
                updateState {
                    copy(
                        haveSavedProfile = false,
                        haveSavedChat = false,
                    )
                }
            }
        }
    }

    /**
     * Runs [block] on the current state without changing it.
     */
    private fun withState(block: DebugState.() -> Unit) = stateFlow.value.block()

    // Logs the chat in again over the socket.
    private fun reloadChat() {
        videoChatInteractor.relogin()
    }

    // Restarts the local camera stream, when the chat has one.
    private fun refreshStream() {
        // When `streamManager` is null, nothing happens.
        videoChatInteractor.streamManager?.refreshStream(context)
    }

    // Lets the helpers of this screen (LogExporter) send an event to it.
    fun send(event: SettingsAction) = sendEvent(event)

    // Lets the state reducers of this screen (SettingsStateReducer) change the state.
    fun setState(reducer: DebugState.() -> DebugState) = updateState(reducer)

    // Wraps the ban data in a BanModel and sends it as a message event. All the sample ban actions
    // go through this method.
    fun showFenteRio(data: BanData) {
        val item = BanModel(banData = data)
        sendEvent(ShowMessageAction(item))
    }

    // Relaunches MainActivity and terminates the process
    fun restartApp() {
        viewModelScope.launch {
            // The flag is cleared before the two second wait. If the view model is cleared during
            // the delay, the coroutine is cancelled: the flag stays false, but no relaunch or exit
            // happens.
            developerMode.isInitialized = false
            delay(2000L)
            val mStartActivity =
                Intent(context, MainActivity::class.java)
            // Android requires `FLAG_ACTIVITY_NEW_TASK` when `startActivity` is called on a
            // Context that is not an Activity.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mStartActivity)
            // Ends the current process immediately after the start request, so the relaunched
            // MainActivity runs in a new process.
            Runtime.getRuntime().exit(0)
        }
    }

}
