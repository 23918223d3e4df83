/*
 * Turns one incoming event into view-model changes and side effects. Screen events are cast to
 * InputEvent and matched either by object equality or by type; activity results come back in
 * through viewModel.handleAction as screen events. State changes go through viewModel.updateState,
 * as copy lambdas or as reducer objects picked by a type number, and through viewModel.dispatch.
 * Effects such as navigation are sent with sendEvent in a coroutine on viewModelScope after a
 * debug log. The view model's dialogJob, activeChatJob and reconnectJob are each cancelled before
 * a new coroutine is stored in them.
 */
package app.videochat

import androidx.activity.result.ActivityResult
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope
import logging.Logger
import config.session.FacebookSession
import app.ui.event.CameraJobChanged
import app.ui.event.CapturePhotoClicked
import app.ui.event.CapturePhotoForChat
import app.ui.event.ChatCleared
import app.ui.event.ChatEvent
import app.ui.event.ChatStatusChanged
import app.ui.event.CompleteProfileRequested
import app.ui.event.Connected
import app.ui.event.ConnectedEvent
import app.ui.event.ConnectionChanged
import app.ui.event.CountryButtonClicked
import app.ui.event.CountryPickerClicked
import app.ui.event.DetectionStatus
import app.ui.event.DetectionStatusChanged
import app.ui.event.AddOtherMessage
import app.ui.event.AreYouThereAnswered
import app.ui.event.PageChangedEvent
import app.ui.event.FourthAction
import app.ui.event.SecondAction
import app.completeprofile.ProfileStateUpdater
import app.diskcache.DispatchingFunction
import app.ui.event.RefreshChat
import app.videochat.ui.StreamButtonAction
import app.ui.event.DeveloperModeOffClicked
import app.ui.event.DeveloperModeOnClicked
import app.ui.event.DeveloperModePushEventOff
import app.ui.event.DeveloperModePushEventOn
import app.ui.event.InputEvent
import app.ui.event.InterlocutorNoCameraChanged
import app.ui.event.InterlocutorReconnectionChanged
import app.ui.components.ListFunction
import app.ui.event.ButtonState
import app.ui.event.VideoChatActive
import app.ui.event.NewMessageInfoChanged
import app.ui.event.OpenCountryPicker
import app.ui.event.OpenInBrowserClicked
import app.ui.event.PartnerLeft
import app.ui.event.PayCheckClicked
import app.ui.event.PerformTranslationMessage
import app.ui.event.Reconnect
import app.ui.event.RemoteAudioEnabled
import app.ui.event.ReportClicked
import app.ui.event.ReportUser
import app.ui.event.RequestPayCheckServer
import app.ui.event.RetryClicked
import app.ui.event.ScrollToBottom
import app.ui.event.SearchFinished
import app.ui.event.SelfLeft
import app.ui.event.SendClicked
import app.ui.event.SendMessage
import app.ui.event.SexSelected
import app.ui.event.ShowCompleteProfileDialog
import app.ui.event.ShowKeyboard
import app.ui.event.ShowPermissionSettings
import app.ui.event.StartSearch
import app.ui.event.StopCall
import app.ui.event.StopClicked
import app.ui.event.TakeSnapshot
import app.ui.event.TextInputChanged
import app.ui.event.ThirdAction
import app.ui.event.TranslateClicked
import app.ui.event.UpdateSelfMessage
import app.ui.event.UserKicked
import app.ui.event.VideochatOpenInExternalBrowserLink
import com.model.ChatMessage
import com.services.AudioConstraints
import com.services.FirebaseConfig
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.regex.Pattern

// eventType 0 handles screen actions, any other value handles activity results
class ChatActionHandler(
    val viewModel: VideoChatViewModel,
    val eventType: Int
) : (Any?) -> Unit {

    /**
     * The caller must pair eventType with the argument's type: 0 needs an InputEvent and any other
     * value an ActivityResult, or the casts below throw ClassCastException.
     */
    override fun invoke(event: Any?) {
        when (eventType) {
            0 -> {
                // Event is app.ui.event.InputEvent
                val event = event as InputEvent
                when (event) {
                    // Handle different events using their respective fields
                    is VideoChatActive -> {
                        // The raw Bitmap stays on the view model for LoadPendingBitmap, which
                        // TakeSnapshot runs later. The state only gets the ImageBitmap made from
                        // it, or null when the event carries none.
                        viewModel.firstFrameBitmapSource = event.firstFrameBitmap
                        viewModel.country = event.country
                        // A dialog is open: the start button is next again (a_2 case 17 turned it off for the
                        // search), the partner's preview shows until the first frame of the video, and the
                        // chat's searching notice gives way to the connected one (the partner's country and
                        // the report button).
                        viewModel.updateState {
                            // chatMessages is replaced outright, so messages from a previous
                            // partner are dropped and the list starts with the single CONNECTED
                            // entry.
                            copy(
                                startButtonEnabled = true, firstFrameBitmap = event.firstFrameBitmap?.asImageBitmap(),
                                chatMessages = listOf(ChatMessage.System(ChatMessage.SysMess.CONNECTED, event.country))
                            )
                        }
                        // The pipeline is restarted only if one is already running; with no active
                        // dialogJob nothing starts here. The old run is cancelled before the new
                        // one is launched.
                        if (viewModel.dialogJob?.isActive == true) {
                            viewModel.dialogJob?.cancel()
                            viewModel.dialogJob = viewModel.viewModelScope.launch {
                                ProcessBitmapPipeline(viewModel)()
                            }
                        }
                    }

                    is CameraJobChanged -> {
                        // Only the reference is stored; this handler neither starts nor cancels
                        // the camera job.
                        viewModel.cameraJob = event.value
                    }

                    is ChatEvent -> {
                        when (event) {
                            Connected -> {
                                // Connected counts as a true connection change and also enables
                                // the camera switch, while ConnectionChanged leaves
                                // switchCameraEnabled as it is.
                                viewModel.onConnectionChanged(true)
                                viewModel.updateState { copy(switchCameraEnabled = true) }
                            }

                            is ConnectionChanged -> {
                                viewModel.onConnectionChanged(event.value)
                            }

                            // The account logged in elsewhere: the account-already-logged view shows.
                            UserKicked -> viewModel.dispatch(androidx.savedstate.serialization.a_2(18))

                            // The activity's search start (SearchStartedEvent): the last chat goes, and the screen
                            // shows the search: SEARCHING, stop on, start and the filters off (a_2 case 17).
                            ChatCleared -> {
                                viewModel.updateState {
                                    copy(
                                        chatMessages = listOf(),
                                        logoVisible = false,
                                        watermarkVisible = false
                                    )
                                }
                                viewModel.dispatch(androidx.savedstate.serialization.a_2(17))
                            }

                            is ChatStatusChanged -> {
                                // The status value goes into textInput. SEARCHING blocks
                                // SendClicked until DetectionStatusChanged or SearchFinished in
                                // this handler moves streamState on.
                                viewModel.updateState { copy(textInput = event.value, streamState = DetectionStatus.SEARCHING) }
                            }

                            // The partner's message goes first in the list (reducer kind 23).
                            is AddOtherMessage -> viewModel.dispatch(DispatchingFunction(event.message, 23))

                            is UpdateSelfMessage -> {
                                // Type 1 updates the existing self messages whose text matches,
                                // copying translation and state. It never adds an entry, so an
                                // update for a message not in the list changes nothing.
                                viewModel.updateState(ChatMessageUpdate(event.message, 1))
                            }

                            is RemoteAudioEnabled -> {
                                // Remote audio is switched on through the interactor before the
                                // logo is hidden.
                                viewModel.interactor.enableRemoteAudio()
                                viewModel.updateState { copy(logoVisible = false) }
                            }

                            CountryButtonClicked -> {
                                // The country button is disabled before the picker event goes out,
                                // and nothing in this handler enables it again.
                                viewModel.updateState { copy(countryButtonState = ButtonState.DISABLED) }
                                val openPicker = OpenCountryPicker
                                Logger.debug("sendEvent $openPicker")
                                // sendEvent runs in a new coroutine, so the log line comes first
                                // and invoke returns without waiting for delivery; the other sends
                                // below follow the same pattern.
                                viewModel.viewModelScope.launch { viewModel.sendEvent(openPicker) }
                            }

                            // The report list (ClearChats, sent when the chat's report button was pressed).
                            StartSearch -> {
                                val repository = viewModel.connectedUsersRepository
                                val currentChatList = repository.connectedUsers.value
                                // A non-empty snapshot is shown at once and leaves any existing
                                // activeChatJob running. An empty one shows an empty list and
                                // starts a collector that feeds each later non-null list to
                                // HandleUsersUpdate. Example: the value is empty, then the
                                // repository emits two users; the screen first gets
                                // ListFunction([]) and then the result of HandleUsersUpdate for
                                // those two.
                                if (currentChatList.isNotEmpty()) {
                                    viewModel.updateState(ListFunction(currentChatList))
                                } else {
                                    viewModel.updateState(ListFunction(listOf()))
                                    viewModel.activeChatJob?.cancel()
                                    viewModel.activeChatJob = repository.connectedUsers
                                        .filterNotNull()
                                        .onEach { HandleUsersUpdate(viewModel)(it) }
                                        .launchIn(viewModel.viewModelScope)
                                }
                                // Unlike VideoChatActive, this restarts the bitmap pipeline
                                // whether or not one was running.
                                viewModel.dialogJob?.cancel()
                                viewModel.dialogJob = viewModel.viewModelScope.launch {
                                    ProcessBitmapPipeline(viewModel)()
                                }
                            }

                            TakeSnapshot -> {
                                // The job is not stored, so nothing here can cancel it.
                                // LoadPendingBitmap prepares the pending bitmap, if there is one,
                                // and then flags the first remote frame.
                                viewModel.viewModelScope.launch {
                                    LoadPendingBitmap(viewModel)()
                                }
                            }

                            is CompleteProfileRequested -> {
                                // The requested value travels inside ShowCompleteProfileDialog; no
                                // state changes here.
                                val e = ShowCompleteProfileDialog(event.value)
                                Logger.debug("sendEvent $e")
                                viewModel.viewModelScope.launch { viewModel.sendEvent(e) }
                            }

                            is InterlocutorNoCameraChanged -> {
                                viewModel.updateState(ToggleStateUpdate(event, 0))
                            }

                            is InterlocutorReconnectionChanged -> {
                                viewModel.updateState(ToggleStateUpdate(event, 1))
                            }

                            is ShowPermissionSettings -> {
                                // The session flag is set at once, while the permission event
                                // follows 200 ms later through SendEventAfterDelay. That coroutine
                                // is not stored, so it cannot be cancelled from here.
                                FacebookSession.getInstance().wasRegistered = true
                                viewModel.viewModelScope.launch { SendEventAfterDelay(viewModel, event)() }
                            }

                            RetryClicked -> {
                                // Without internet the click is dropped with no state change.
                                // Reconnect is built anew on each click, unlike the object events
                                // sent elsewhere.
                                if (viewModel.stateHolder.value.hasInternet) {
                                    // Create the command object
                                    val command = Reconnect()
                                    Logger.debug("sendEvent $command")
                                    // Launch a coroutine to execute the command
                                    viewModel.viewModelScope.launch {
                                        viewModel.sendEvent(command)
                                    }
                                }
                            }
                        }
                    }

                    CapturePhotoClicked -> {
                        val capturePhoto = CapturePhotoForChat
                        Logger.debug("sendEvent $capturePhoto")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(capturePhoto) }
                    }

                    CountryPickerClicked -> {
                        val openPicker = OpenCountryPicker
                        Logger.debug("sendEvent $openPicker")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(openPicker) }
                    }

                    // The country button over the stream opens the country picker.
                    StreamButtonAction.OnCountryListenerClick -> viewModel.handleAction(CountryPickerClicked)

                    // The gender button over the stream flips the filter (a_2 case 15), which SexSelected sends.
                    StreamButtonAction.OnGenderClick -> {
                        // The dispatch runs first, and SexSelected then schedules the send.
                        // SendSexAfterDelay reads selectedSexModel only after its 200 ms delay, so
                        // it sends the value current at that point.
                        viewModel.dispatch(androidx.savedstate.serialization.a_2(15))
                        viewModel.handleAction(SexSelected)
                    }

                    // The settings button over the stream opens the settings (the navigator's refreshChat).
                    StreamButtonAction.OnSettingsClick -> {
                        viewModel.viewModelScope.launch { viewModel.sendEvent(RefreshChat) }
                    }

                    is TextInputChanged -> {
                        // Type 1 of ActionStateUpdate copies newText into textInput; SendClicked
                        // later reads the text from state, not from this event.
                        viewModel.updateState(ActionStateUpdate(event, 1))
                    }

                    SendClicked -> {
                        val inputText = viewModel.stateHolder.value.textInput
                        // Characters up to the space character (spaces, tabs, newlines and other
                        // control characters) are trimmed at both ends, then every remaining
                        // newline is removed. Example: "  hi\nthere \n" trims to "hi\nthere" and
                        // becomes "hithere".
                        val text = Pattern.compile("\n").matcher(inputText.trim { it <= ' ' }).replaceAll("")
                        // Nothing is sent when the cleaned text is empty, as for input made only
                        // of newlines, or while streamState is SEARCHING; textInput then stays as
                        // typed. !== works here because each enum constant is a single instance.
                        if (text.isNotEmpty() && viewModel.stateHolder.value.streamState !== DetectionStatus.SEARCHING) {
                            val sentMessage = ChatMessage.Self(messageText = text)
                            // Type 0 puts the message at index 0 and clears textInput, so the list
                            // runs newest first and the input empties only when a message is
                            // actually sent.
                            viewModel.updateState(ChatMessageUpdate(sentMessage, 0))
                            val se = SendMessage(sentMessage)
                            Logger.debug("sendEvent $se")
                            viewModel.viewModelScope.launch { viewModel.sendEvent(se) }
                        }
                    }

                    StopClicked -> {
                        // Start stays disabled until VideoChatActive enables it for the next
                        // partner.
                        viewModel.updateState { copy(startButtonEnabled = false) }
                        val stopCall = StopCall
                        Logger.debug("sendEvent $stopCall")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(stopCall) }
                    }

                    ReportClicked -> {
                        val reportUser = ReportUser
                        Logger.debug("sendEvent $reportUser")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(reportUser) }
                    }

                    DeveloperModeOffClicked -> {
                        // While isLoaded is false, a later DeveloperModeOnClicked skips reading
                        // the cached config but still sends DeveloperModePushEventOn.
                        viewModel.developerMode.isLoaded = false
                        val developerModeOff = DeveloperModePushEventOff
                        Logger.debug("sendEvent $developerModeOff")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(developerModeOff) }
                    }

                    DeveloperModeOnClicked -> {
                        val developerMode = viewModel.developerMode
                        // The snapshot below is taken only when developer mode is off and isLoaded
                        // is set; the On event is sent either way.
                        if (!developerMode.isDeveloperModeEnabled2() && developerMode.isLoaded) {
                            developerMode.developerModeEnabled = true
                            Logger.debug("Developer mode enabled")

                            val cached = FirebaseConfig.cachedModel.videochatFeatures
                            val audio = cached.audioConstraints
                            val mandatory = audio?.mandatoryConstraints
                            // The echo flag is true if any of the four echo keys is in the
                            // mandatory constraints. With no audio constraints or no mandatory
                            // map, all three constraint flags come out false. Example: a map
                            // holding only GOOG_ECHO_CANCELLATION2 gives echo true, noise false
                            // and gain false.
                            val echoKey = arrayOf(
                                AudioConstraints.ECHO_CANCELLATION,
                                AudioConstraints.GOOG_ECHO_CANCELLATION,
                                AudioConstraints.GOOG_ECHO_CANCELLATION2,
                                AudioConstraints.GOOG_DA_ECHO_CANCELLATION
                            ).any { mandatory?.containsKey(it) == true }

                            developerMode.webrtcExoEnabled = echoKey
                            developerMode.webrtcNoiseEnabled = mandatory?.containsKey(AudioConstraints.GOOG_NOISE_SUPPRESSION) == true
                            developerMode.autoGainControlEnabled = mandatory?.containsKey(AudioConstraints.GOOG_AUTO_GAIN_CONTROL) == true
                            // The hardware flags are copied straight from the cached features,
                            // independent of the constraint map.
                            developerMode.hardwareNoiseEnabled = cached.isHardwareNoiseSuppressionEnabled
                            developerMode.hardwareExoEnabled = cached.isHardwareEchoCancellationEnabled

                            val faceConfig = FirebaseConfig.cachedModel.videochatFeatures.faceDetectorConfig
                            // When isGoogleDetectorEnabled is set, -1f is stored in place of
                            // mediaPipeConfidence.
                            developerMode.faceDetectConfidenceStore = if (faceConfig.isGoogleDetectorEnabled) -1f else faceConfig.mediaPipeConfidence
                        }

                        val developerModeOn = DeveloperModePushEventOn
                        Logger.debug("sendEvent $developerModeOn")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(developerModeOn) }
                    }

                    ThirdAction -> {
                        // The start control (ClickAction 21): the activity searches, which is
                        // next while a dialog is open.
                        val scrollToBottom = ScrollToBottom
                        Logger.debug("sendEvent $scrollToBottom")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(scrollToBottom) }
                    }

                    TranslateClicked -> {
                        val performTranslation = PerformTranslationMessage
                        Logger.debug("sendEvent $performTranslation")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(performTranslation) }
                    }
                    SexSelected -> {
                        viewModel.updateState { copy(startButtonEnabled = false) }
                        // Cancelling the pending job means quick repeated selections send only
                        // once. Example: two taps 100 ms apart cancel the first job during its 200
                        // ms delay, so sendSex runs once, about 200 ms after the second tap.
                        viewModel.reconnectJob?.cancel()
                        viewModel.reconnectJob = viewModel.viewModelScope.launch {
                            SendSexAfterDelay(viewModel)()
                        }
                    }

                    PayCheckClicked -> {
                        val payCheck = RequestPayCheckServer
                        Logger.debug("sendEvent $payCheck")
                        // The request is launched and the watermark is shown without waiting for
                        // the send to finish.
                        viewModel.viewModelScope.launch { viewModel.sendEvent(payCheck) }
                        viewModel.updateState { copy(watermarkVisible = true) }
                    }
                    SearchFinished -> {
                        // FINISH lifts the SEARCHING block on SendClicked.
                        viewModel.updateState { copy(streamState = DetectionStatus.FINISH) }

                    }
                    is DetectionStatusChanged -> {
                        viewModel.updateState { copy(streamState = event.value) }
                    }

                    PartnerLeft -> {
                        // handleUserLeft gets true when this user left and false when the partner
                        // did.
                        viewModel.handleUserLeft(false)
                    }

                    SelfLeft -> {
                        viewModel.handleUserLeft(true)
                    }

                    // The report list settled on a partner: the report button reports that one.
                    is PageChangedEvent -> viewModel.dispatch(ProfileStateUpdater(event.index, 3))

                    // The report overlay's cancel button closes it without a report.
                    SecondAction -> {
                        // Hiding also stops the collector that StartSearch may have started;
                        // dialogJob is left as it is.
                        viewModel.dispatch(Hide)
                        viewModel.activeChatJob?.cancel()
                    }

                    // The account-already-logged view's button (Log out, ActionDispatchLambda 12):
                    // the view closes (a_2 case 23), so the next login shows the stream, and the
                    // navigator's showKeyboard logs out and shows the login screen.
                    FourthAction -> {
                        viewModel.dispatch(androidx.savedstate.serialization.a_2(23))
                        viewModel.viewModelScope.launch { viewModel.sendEvent(ShowKeyboard) }
                    }

                    // The answered prompt closes and is no longer shown again after a login.
                    AreYouThereAnswered -> {
                        viewModel.interactor.sharedPreferences.areYouThereDialog = null
                        viewModel.dispatch(androidx.savedstate.serialization.a_2(16))
                    }

                    OpenInBrowserClicked -> {
                        val openInBrowser = VideochatOpenInExternalBrowserLink
                        Logger.debug("sendEvent $openInBrowser")
                        viewModel.viewModelScope.launch { viewModel.sendEvent(openInBrowser) }
                    }

                    is NewMessageInfoChanged -> {
                        // Type 0 of ActionStateUpdate copies the event's info into
                        // newMessagesInfo.
                        viewModel.updateState(ActionStateUpdate(event, 0))
                    }
                }
            }

            else -> {
                // Activity result callback
                val result = event as ActivityResult
                // Result codes other than 1 and 2 are ignored, including the platform's RESULT_OK
                // (-1) and RESULT_CANCELED (0); 1 and 2 become screen actions through
                // handleAction.
                when (result.resultCode) {
                    1 -> viewModel.handleAction(StartSearch)
                    2 -> viewModel.handleAction(OpenInBrowserClicked)
                }
            }
        }
        return Unit
    }
}
