package com.lanritia

import kotlinx.coroutines.delay

/**
 * Waits reconnectionProgressJobTime and then decides on the reconnection progress. It is shown
 * only when a stream manager exists, its observer's lastUpdate equals the current pairId and the
 * dialog is open; otherwise it is hidden. With no stream manager, nothing is shown or hidden.
 * NewPeerConnectionObserver launches this as progressConnectionStreamJob on an ICE disconnect.
 */
internal suspend fun checkReconnectionProgress(
    interactor: VideoChatInteractor,
) {
    delay(interactor.reconnectionProgressJobTime)
    interactor.debugWithMessageTrack("onIceConnectionChange from job")
    if (interactor.streamManager != null) {
        val lastUpdate =
            interactor.streamManager?.peerConnectionObserver
                ?.lastUpdate
        if (lastUpdate == interactor.messagingState.pairId) {
            if (interactor.messagingState.isDialogOpened) {
                interactor.onShowReconnectionProgress(true, null)
            } else {
                interactor.debugWithMessageTrack("onIceConnectionChange from job not isDialogOpened")
                interactor.onShowReconnectionProgress(false, null)
            }
        } else {
            interactor.debugWithMessageTrack(
                "onIceConnectionChange from job ${
                    interactor.streamManager?.peerConnectionObserver
                        ?.lastUpdate
                } and ${interactor.messagingState.pairId}"
            )
            interactor.onShowReconnectionProgress(false, null)
        }
    }
}
