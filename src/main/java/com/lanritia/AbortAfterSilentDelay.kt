/*
 * Waits out the silent reconnection delay, then drops the current interlocutor: resets messaging
 * flags, closes the peer connection and reports login closure.
 */
package com.lanritia

import kotlinx.coroutines.delay

internal suspend fun VideoChatInteractor.abortAfterSilentDelay() {
    val time = reconnectionSilentJobTime
    // delay is cancellable, so cancelling the calling job before it ends skips all teardown below.
    delay(time)
    debugWithMessageTrack("onUserLoginClosed from job")
    updateStateForAbortInterlocutor()
    messagingState.setMaybeReconnectToInterlocutor(false)
    messagingState.isSearchState = false
    messagingState.setWRD(false)
    streamManager?.closePeerConnection(messagingState)
    userLoginHandler?.onUserLoginClosed(socialLoginSate)
}
