/*
 * Forwards WebRTC events for an admin peer connection to the chat interactor. Each local ICE
 * candidate is wrapped with the peer id, serialized with the no-HTML-escaping Gson instance and
 * sent as text prefixed "OIC". An ICE disconnect puts the connection from pcObserverAdmin into the
 * stream manager's admin connection list. Signaling changes are only logged, and the remaining
 * callbacks do nothing.
 */
package com.lanritia

import app.call.PeerConnectionObserver
import app.call.PeerConnectionWrapper
import logging.Logger
import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

internal class AdminPeerConnectionObserver(
    private val pcObserverAdmin: PeerConnectionObserver,
    private val interactor: VideoChatInteractor,
    private val peerId: Long
) : PeerConnectionWrapper {

    override fun onIceCandidate(candidate: IceCandidate) {
        val wrapper = IceCandidateAdminDataContainer(
            IceCandidateData(
                sdpMid = candidate.sdpMid,
                sdpMLineIndex = candidate.sdpMLineIndex,
                candidate = candidate.sdp,
            ),
            peerId,
        )
        // The "OIC" prefix goes directly in front of the JSON, with no separator.
        interactor.sendText(
            "OIC${
                interactor.gsonNoHtmlEscaping.toJson(
                    wrapper, IceCandidateAdminDataContainer::class.java,
                )
            }",
        )
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        // Only DISCONNECTED is acted on; every other ICE state is ignored here.
        if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
            val peerConnection = pcObserverAdmin.peerConnection
            // Nothing is added when pcObserverAdmin has no connection yet, or when the interactor
            // has no stream manager.
            if (peerConnection != null) {
                interactor.streamManager?.getAdminPeerConnectionsList()?.add(peerConnection)
            }
        }
    }

    override fun onSignalingChange(state: PeerConnection.SignalingState) {
        Logger.logger.logDebug("onSignalingChange$state")
    }

    override fun close() {
    }

    override fun onAddAudioTrack(audioTrack: AudioTrack) {
    }

    override fun onAddStream(stream: MediaStream) {
    }

    override fun onAddVideoTrack(videoTrack: VideoTrack) {
    }

    override fun onRemoveStream(stream: MediaStream) {
    }
}
