/*
 * Handles events of the main chat peer connection and relays them to VideoChatInteractor. Local
 * ICE candidates are sent one per "ICE" message, or, when iceBatchEnabled is set, collected in
 * iceList and sent after a delay by sendIceBatch, which empties that list. Remote audio and video
 * tracks are stored on the stream manager. ICE state changes drive the reconnection progress, with
 * disconnects handed to a delayed checkReconnectionProgress. close cancels a pending batch and
 * drops queued candidates.
 */
package com.lanritia

import app.call.PeerConnectionWrapper
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

internal class NewPeerConnectionObserver(
    private val interactor: VideoChatInteractor,
) : PeerConnectionWrapper {
    /**
     * Shared with sendIceBatch, which copies and clears it, so a size of one marks the start of a
     * new batch.
     */
    val iceList = mutableListOf<IceCandidateData>()
    /**
     * Holds only the most recent batch job, which close cancels.
     */
    private var iceSendingJob: Job? = null

    override fun close() {
        iceSendingJob?.cancel()
        iceList.clear()
    }

    override fun onAddAudioTrack(audioTrack: AudioTrack) {
        Logger.logger.logDebug("run: onAddAudioTrack")
        interactor.streamManager?.currentRemoteAudioTrack = audioTrack
        interactor.maybeDisableVideoRenderer();
    }

    override fun onAddVideoTrack(videoTrack: VideoTrack) {
        Logger.logger.logDebug("run: onAddVideoTrack")
        interactor.streamManager?.currentRemoteVideoTrack = videoTrack
        interactor.maybeDisableVideoRenderer();
        interactor.userInteractorHandler?.onVideoTrackAdded(videoTrack)
        // A new remote video track clears the reconnection flag on the interlocutor, and then any
        // pending progress job is aborted.
        interactor.interlocutor.setReconnectionTrack(false)
        interactor.abortProgressJob()
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        val iceCandidateData = IceCandidateData(
            sdpMid = candidate.sdpMid, sdpMLineIndex = candidate.sdpMLineIndex, candidate = candidate.sdp
        )
        Logger.logger.logDebug("Ice batch enable ${interactor.messagingState.iceBatchEnabled}")
        if (interactor.messagingState.iceBatchEnabled) {
            // Candidates that arrive while a batch waits are appended and go out in the same
            // message; after sendIceBatch clears the list, the next candidate starts a new job.
            iceList.add(iceCandidateData)
            // The first candidate of a batch starts the delayed send
            if (iceList.size == 1) {
                iceSendingJob = interactor.lifecycleScope.launch {
                    sendIceBatch(iceList, interactor)
                }
            }
        } else {
            val item = interactor.gsonNoHtmlEscaping.toJson(
                IceCandidateDataContainer(iceCandidateData, interactor.messagingState.pairId),
                IceCandidateDataContainer::class.java
            )
            // Without batching, each candidate becomes its own message tagged with the current
            // pairId.
            interactor.sendText("ICE$item")
        }

    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        interactor.debugWithMessageTrack("onIceConnectionChange $iceConnectionState")
        // Runs on every state change, before any new check is scheduled below.
        interactor.abortProgressJob()
        val lastUpdate =
            interactor.streamManager?.peerConnectionObserver
                ?.lastUpdate
        // Events whose observer lastUpdate differs from the current pairId hide the progress
        // without looking at the state.
        if (lastUpdate == interactor.messagingState.pairId) {
            if (interactor.messagingState.isDialogOpened) {
                if (iceConnectionState == PeerConnection.IceConnectionState.FAILED ||
                    iceConnectionState == PeerConnection.IceConnectionState.CLOSED
                ) {
                    // FAILED and CLOSED leave the progress display as it is.
                    return
                }
                if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    // A disconnect does not show progress at once; the delayed job re-checks the
                    // pair and the dialog after reconnectionProgressJobTime.
                    interactor.progressConnectionStreamJob =
                        interactor.lifecycleScope.launch {
                            checkReconnectionProgress(interactor)
                        }
                } else if (interactor.messagingState.isInReconnectingState){
                    interactor.debugWithMessageTrack("onIceConnectionChange onShowReconnectionProgress")
                    interactor.onShowReconnectionProgress(false, null)
                }
            } else {
                interactor.onShowReconnectionProgress(false, null)
            }
        } else {
            interactor.debugWithMessageTrack(
                "onIceConnectionChange ${
                    interactor.streamManager?.peerConnectionObserver
                        ?.lastUpdate
                } and ${interactor.messagingState.pairId}"
            )
            interactor.onShowReconnectionProgress(false, null)
        }
    }

    override fun onRemoveStream(stream: MediaStream) {
        interactor.userInteractorHandler?.onRemoveStream()
    }

    override fun onAddStream(stream: MediaStream) {
    }

    override fun onSignalingChange(state: PeerConnection.SignalingState) {
    }
}
