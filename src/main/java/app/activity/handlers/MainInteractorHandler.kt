/*
 * Receives the video-chat interactor's callbacks for the main activity and turns them into view
 * model events, session endings, screenshot captures and dialog changes. Screenshot requests
 * follow one rule. When the Facebook session has auto-login set, the stream manager's prepared
 * bitmap is used. Otherwise the local or remote view is captured asynchronously and the bitmap
 * goes to ActivityCallback or StreamCallback with a case number. Incoming chat text is split on
 * the newline that ActivityCallback case 0 adds. The file-wide suppression covers the casts of
 * StreamCallback to a bitmap function type.
 */
@file:Suppress("UNCHECKED_CAST")

package app.activity.handlers

import android.graphics.Bitmap

import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator

import com.selrario.MainActivity
import com.chat.api.domain.model.SocialSession
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult
import com.lanritia.RequestedInterlocutorVideoFrameData
import com.lanritia.RequestedVideoFrameData
import com.lanritia.UserInteractorHandler
import com.model.ChatMessage
import com.model.uimodels.countryModel.CountryModel
import com.services.TranslationStateModel
import com.utils.BitmapUtils

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.models.AreYouThereModel
import app.ui.ScreenLayouts
import app.ui.event.AddOtherMessage
import app.ui.event.DetectionStatus
import app.ui.event.DetectionStatusChanged
import app.ui.event.ConnectedEvent
import app.ui.event.RemoteAudioEnabled
import app.ui.event.InterlocutorWithDeviceEvent
import app.ui.event.ReconnectionProgressEvent
import app.ui.event.VideoChatActive
import app.videochat.ui.StreamCallback
import config.session.FacebookSession
import org.webrtc.AppRTCGLView
import org.webrtc.MediaStream
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

import logging.Logger

internal class MainInteractorHandler(private val activity: MainActivity) : UserInteractorHandler {

        /**
         * Any exception, including a missing prepared bitmap, is swallowed, so a failed capture
         * adds nothing to the report pack.
         */
        override fun onAddScreenToReportPack() {
            try {
                if (FacebookSession.getInstance().autoLogin) {
                    val bitmap = activity.streamManager.preparedBitmap!!
                    val encodedBitmap = BitmapUtils.compressBitmapAndPackToBase64(bitmap)
                    activity.videoChatInteractor.addEncodedStringToReportedImages(encodedBitmap)
                } else {
                    // The capture is asynchronous; callback case 8 center-crops, compresses and
                    // stores the image.
                    activity.localViewState.value?.captureScreenshot(ActivityCallback(activity, 8))
                }
            } catch (_: Exception) {
            }
        }

        override fun onBeginDialog(isTranslationActive: Boolean) {
            var previewBitmap: Bitmap? = null
            // A preview is built only when the partner has a preview frame and remote audio and
            // video are enabled; otherwise null is passed on.
            if (activity.videoChatInteractor.interlocutor.getInterlocutorPreviewFrame() != null
                && !activity.streamManager.isDisabledRemoteUserAudioAndVideo
            ) {
                val metricsCalculator = WindowMetricsCalculator.getOrCreate()
                val computeCurrentWindowMetrics = metricsCalculator.computeCurrentWindowMetrics(activity)
                val currentBounds = computeCurrentWindowMetrics.bounds
                // In a compact window, landscape uses half the window width and portrait all of
                // it, so 2000 by 1000 gives 1000. In wider windows, landscape uses about 73
                // percent, so 2000 wide gives 1464 (1464.4 truncated), and portrait keeps the full
                // width.
                previewBitmap = activity.videoChatInteractor.preparePreviewBitmap(
                    if (ScreenLayouts.isCompactWindow(activity)) {
                        if (currentBounds.width() > currentBounds.height()) currentBounds.width() / 2 else currentBounds.width()
                    } else (
                            if (currentBounds.width() > currentBounds.height()) (currentBounds.width() * 0.73221755f).toInt() else currentBounds.width()))
            }
            // The country falls back to ALL_COUNTRIES when the partner's country is unknown.
            activity.chatViewModel.handleEvent(
                VideoChatActive(
                    previewBitmap, activity.videoChatInteractor.connectedUserCountry ?: CountryModel.ALL_COUNTRIES
                )
            )
            // The partner is shown: the search state, which holds back the chat input, ends.
            activity.chatViewModel.handleEvent(DetectionStatusChanged(DetectionStatus.FIRST))
            // The partner is heard: the remote audio, switched off at the last dialog's end, follows the call volume again.
            activity.chatViewModel.handleEvent(RemoteAudioEnabled)
        }

        override fun onConnected() {
            // onSilenceConnected takes the same local screenshot, but it only hides reconnection
            // progress instead of sending ConnectedEvent.
            activity.captureLocalScreenshot()
            activity.chatViewModel.handleEvent(ConnectedEvent)
        }

        override fun onDataSDPReceived() {
        }

        override fun onEnd() {
            // The chat state follows the interactor's search flag before the remote stream is
            // cleared.
            activity.updateChatState(activity.videoChatInteractor.messagingState.isSearchState, true)
            activity.streamManager.clearRemoteStream()
        }

        override fun onError(error: String) {
            // Text made only of whitespace or control characters skips the login-closed report.
            // The session still ends and a timed relogin starts in both cases.
            val length: Boolean = error.trim { it <= ' ' }.length == 0
            if (!length) {
                MainActivity.onLoginClosed(activity, error)
            }
            activity.endSession(true, false)
            activity.videoChatInteractor.reloginWithTimer()
        }

        override fun onInterlocutorMessage(message: String) {
            // Partner messages are dropped while remote audio and video are disabled.
            if (!activity.streamManager.isDisabledRemoteUserAudioAndVideo) {
                // This undoes the format of ActivityCallback case 0: "Hi\nHola" gives the text
                // "Hi" and the translation "Hola". Without a newline the translation is null, and
                // any lines after the second are dropped.
                val re = message.split("\n")
                val otherMessage = ChatMessage.Other(
                    messageText = re[0],
                    messageTextTranslated = re.getOrNull(1),
                    countryModel = activity.videoChatInteractor.connectedUserCountry ?: CountryModel.ALL_COUNTRIES
                )
                activity.chatViewModel.handleEvent(AddOtherMessage(otherMessage))
            }
        }

        override fun onInterlocutorWithDevice(isDevice: Boolean) {
            activity.chatViewModel.handleEvent(InterlocutorWithDeviceEvent(isDevice))
        }

        override fun onLoading() {
        }

        override fun onOnline(online: Long) {
            val onlineDataSource = activity.currentOnlineDataSource

            Logger.log("Online changed " + online.toInt())

            val state = onlineDataSource.stateFlow

            // Long.toInt keeps only the low 32 bits, so counts above Int.MAX_VALUE wrap around;
            // the new count replaces the old value whatever it was.
            state.update {
                return@update online.toInt()
            }
        }

        override fun onPeerClose() {
            // A closed peer is shown as a partner without a device, the same event that
            // onVideoTrackAdded sends.
            activity.chatViewModel.handleEvent(
                InterlocutorWithDeviceEvent(false)
            )
        }

        override fun onRemoveStream() {
        }

        override fun onSetupLang(translationStateModel: TranslationStateModel) {
            // The translation model passed in is not read; the interactor rebuilds the dialog data
            // itself.
            activity.videoChatInteractor.updateDialogData()
        }

        override fun onShowReconnectionProgress(show: Boolean, message: String?) {
            // Only the show flag reaches the UI; the message text is not used.
            activity.chatViewModel.handleEvent(ReconnectionProgressEvent(show))
        }

        override fun onSilenceConnected() {
            activity.captureLocalScreenshot()
            activity.chatViewModel.handleEvent(ReconnectionProgressEvent(false))
        }

        override fun onSilentPrepareReconnect() {
        }

        override fun onSocialError() {
            MainActivity.applySocialLoginFlags(activity)
        }

        override fun onStopFromInteractor(skip: Boolean) {
            activity.endSession(false, false)
        }

        override fun onStreamAdded(stream: MediaStream) {
        }

        override fun onTest(
            bitmap: Bitmap,
            originalBitmap: Bitmap,
            result: HandLandmarkerResult?
        ) {
        }

        override fun onVideoTrackAdded(track: VideoTrack) {
            // A fresh track gets a new renderer, while a reconnection track keeps the current
            // renderer and only hides the reconnection progress.
            if (!activity.videoChatInteractor.interlocutor.isReconnectionTrack) {
                activity.recreateRenderer2()
            } else {
                activity.chatViewModel.handleEvent(ReconnectionProgressEvent(false))
            }
            activity.chatViewModel.handleEvent(InterlocutorWithDeviceEvent(false))
            // The sink targets whichever remote view exists at this moment, cast to VideoSink, and
            // that view may be null.
            val proxyVideoSink = AppRTCGLView.ProxyVideoSink()
            proxyVideoSink.setTarget((activity.remoteViewState.value as VideoSink?))
            track.addSink(proxyVideoSink)
        }

        override fun prepareInterlocutorScreenshotWithServerRequest(requestedVideoFrameData: RequestedInterlocutorVideoFrameData) {
            // Partner frames are always captured live, with no prepared-bitmap shortcut, and
            // StreamCallback case 3 receives them along with the request data.
            activity.remoteViewState.value?.captureScreenshot(
                StreamCallback(
                    3, requestedVideoFrameData, activity
                ) as (Bitmap) -> Unit
            )
        }

        override fun prepareScreenshotWithServerRequest(requestedVideoFrameData: RequestedVideoFrameData) {
            try {
                // With auto-login set, the prepared bitmap is passed on as is, possibly null;
                // exceptions from either path are swallowed.
                if (FacebookSession.getInstance().autoLogin) {
                    MainActivity.logDebug("GEP in a pause")
                    val bitmap = activity.streamManager.preparedBitmap
                    activity.videoChatInteractor.prepareAndSendBitmapToServer(bitmap, requestedVideoFrameData)
                } else {
                    MainActivity.logDebug("GEP in active")
                    activity.localViewState.value?.captureScreenshot(
                        StreamCallback(2, activity, requestedVideoFrameData) as (Bitmap) -> Unit
                    )
                }
            } catch (_: Exception) {
            }
        }

        override fun showAreYouThereDialog(areYouThereModel: AreYouThereModel) {
            // The dialog model is saved to preferences and the connection step is reset to 0
            // before the session ends.
            activity.prefs.areYouThereDialog = areYouThereModel
            activity.videoChatInteractor.userActivityFrameModel.currentConnectionStep = 0
            activity.endSession(false, false)
        }

        override fun showCompleteProfileIfNeed(session: SocialSession) {
            // The dialog is scheduled only when at least one check is required; a non-null email
            // confirmation counts as required. Because lifecycleScope is used, the job is
            // cancelled if the activity is destroyed during the two-second wait.
            if (session.isRequireCheckAge || session.isRequireCheckSex || session.emailConfirmation != null) {
                activity.lifecycleScope.launch {
                    CompleteProfileCoroutine(activity, session).run()
                }
            }
        }
    }
