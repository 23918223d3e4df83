/*
 * Runs one of several activity actions, picked by a case number fixed at construction, so the same
 * Runnable class can be posted for a screenshot, a geo check, a view event or a camera mirror
 * toggle. Screenshot cases hand their bitmaps to ActivityCallback, using the case number that
 * processes them.
 */
package app.activity.handlers

import androidx.lifecycle.viewModelScope
import com.selrario.MainActivity
import kotlinx.coroutines.launch

import app.ui.event.ViewEvent
import app.ui.event.MirrorToggled

import org.webrtc.SurfaceViewRenderer

class ActivityRunnable(private val activity: MainActivity, private val caseId: Int) : Runnable {

        override fun run() {
            when (caseId) {
                0 -> {
                    // A screenshot is taken only once the first remote frame has arrived; callback
                    // case 1 scales it to 160 by 160.
                    if (activity.chatViewModel.uiState.state.value.isFirstRemoteFrameIsAdded) {
                        val remoteView = activity.remoteViewState.value
                        remoteView?.captureScreenshot(ActivityCallback(activity, 1))
                    }
                }

                1 -> {
                    activity.videoChatInteractor.checkGeoLocationWithRelogin(activity)
                }

                2 -> {
                    activity.chatViewModel.handleEvent(ViewEvent)
                }

                3 -> {
                    activity.chatViewModel.handleEvent(ViewEvent)
                    // Unlike case 0, this raw capture does not wait for a remote frame, and case 7
                    // stores it unscaled.
                    activity.remoteViewState.value
                        ?.captureRawScreenshot(ActivityCallback(activity, 7))
                }

                else -> {
                    // Every other case toggles mirroring. The flag flips, and the local renderer,
                    // if present, takes the new value; the event is launched in a coroutine, so it
                    // may be handled after the flip.
                    activity.chatViewModel.run { viewModelScope.launch { sendEvent(MirrorToggled) } }
                    activity.streamManager.isMirroredCamera = !activity.streamManager.isMirroredCamera
                    val localVideoView: SurfaceViewRenderer? = activity.localViewState.value
                    localVideoView?.setMirror(activity.streamManager.isMirroredCamera)
                }
            }
        }
    }
