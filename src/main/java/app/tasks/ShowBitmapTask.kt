package app.tasks

import app.call.PeerConnectionObserver
import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

/**
 * The UI-thread tasks of PeerConnectionObserver, picked by kind: 1 a new ICE candidate, 2 an added
 * track (the receiver comes first, then the observer), 3 an ICE connection state, 4 a signaling
 * state. Each goes to the observer's current callback; a callback cleared before the task runs
 * gets nothing.
 */
class ShowBitmapTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (first as PeerConnectionObserver).callback?.onIceCandidate(second as IceCandidate)
            2 -> {
                val callback = (second as PeerConnectionObserver).callback ?: return
                // The track's own type tells audio from video; other tracks are ignored.
                when (val track = (first as RtpReceiver).track()) {
                    is VideoTrack -> callback.onAddVideoTrack(track)
                    is AudioTrack -> callback.onAddAudioTrack(track)
                    else -> Unit
                }
            }
            3 -> (first as PeerConnectionObserver).callback
                ?.onIceConnectionChange(second as PeerConnection.IceConnectionState)
            else -> (first as PeerConnectionObserver).callback
                ?.onSignalingChange(second as PeerConnection.SignalingState)
        }
    }
}
