/*
 * Receives WebRTC peer connection events and passes each one it acts on to
 * ThreadUtils.runOnUiThread as a task that holds this observer and the event data, so the handling
 * runs on the UI thread instead of the thread that calls the observer. Stream adds and removals go
 * to HangUpButton with flag 1 or 0. ICE candidates, track adds, ICE connection changes and
 * signaling changes go to ShowBitmapTask with codes 1 to 4.
 */
package app.call

import app.tasks.ShowBitmapTask
import com.utils.ThreadUtils
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

class PeerConnectionObserver(var callback: PeerConnectionWrapper?) : PeerConnection.Observer {
    var lastUpdate: Long = 0L
    var peerConnection: PeerConnection? = null

    override fun onAddStream(stream: MediaStream) {
        ThreadUtils.runOnUiThread(HangUpButton(this, stream, 1))
    }

    /**
     * Data channels, removed candidates, receiving and gathering changes, and renegotiation
     * requests are ignored.
     */
    override fun onDataChannel(dc: DataChannel) {
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        ThreadUtils.runOnUiThread(ShowBitmapTask(1, this, candidate))
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
        ThreadUtils.runOnUiThread(ShowBitmapTask(3, this, newState))
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
    }

    override fun onRemoveStream(stream: MediaStream) {
        ThreadUtils.runOnUiThread(HangUpButton(this, stream, 0))
    }

    override fun onRenegotiationNeeded() {
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState) {
        ThreadUtils.runOnUiThread(ShowBitmapTask(4, this, newState))
    }

    /**
     * Here the event data comes before this observer, unlike the other ShowBitmapTask calls.
     */
    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
        ThreadUtils.runOnUiThread(ShowBitmapTask(2, rtpReceiver, this))
    }
}
