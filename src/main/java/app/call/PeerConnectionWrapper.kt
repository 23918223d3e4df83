package app.call

import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

/**
 * What a peer connection's owner handles of the connection's events. PeerConnectionObserver
 * receives them from WebRTC and hands them over on the UI thread; close is called by the owner
 * when the connection is dropped.
 */
interface PeerConnectionWrapper {
    fun close()

    fun onAddAudioTrack(audioTrack: AudioTrack)

    fun onAddVideoTrack(videoTrack: VideoTrack)

    fun onAddStream(stream: MediaStream)

    fun onRemoveStream(stream: MediaStream)

    fun onIceCandidate(candidate: IceCandidate)

    fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState)

    fun onSignalingChange(state: PeerConnection.SignalingState)
}
