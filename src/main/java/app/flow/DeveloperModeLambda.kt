package app.flow

import app.videochat.FaceDetectLoop
import app.videochat.VideoChatViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform the video chat view model runs on the developer setting "face detect visible":
 * each value starts FaceDetectLoop, which with the setting on detects faces every 500 ms and with
 * it off resets the face indicator once.
 */
class DeveloperModeLambda(private val viewModel: VideoChatViewModel) : suspend (FlowCollector<Unit>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, visible: Boolean) {
        FaceDetectLoop(visible, viewModel)(collector)
    }
}
