/*
 * Sends the candidates collected by NewPeerConnectionObserver as one "ICE" message after
 * iceCandidateBatchIntervalSec from FirebaseConfig. The list is copied and cleared before
 * serializing, so candidates that arrive later start a new batch. With compression on, the list's
 * JSON is compressed by codecIce and wrapped with pairId; otherwise the list itself is wrapped
 * with pairId.
 */
package com.lanritia

import com.services.FirebaseConfig
import logging.Logger
import kotlinx.coroutines.delay

internal suspend fun sendIceBatch(
    iceList: MutableList<IceCandidateData>,
    interactor: VideoChatInteractor,
) {
    // Seconds are scaled to milliseconds, so an interval of 2 waits 2000 ms.
    delay(
        (FirebaseConfig.cachedModel.videochatFeatures.iceCandidateBatchIntervalSec * 1000).toLong()
    )
    val copyIceList = iceList.toMutableList()
    iceList.clear()
    Logger.logger.logDebug(
        "Ice batch ${copyIceList.size} is batch = ${interactor.messagingState.iceBatchEnabled} compressing = ${interactor.messagingState.iceCompressionEnabled}"
    )

    val item = if (interactor.messagingState.iceCompressionEnabled) {
        // The plain gson instance encodes the list before compression, and the no-HTML-escaping
        // instance encodes only the outer container.
        val iceTxt = interactor.gson.toJson(copyIceList)
        interactor.gsonNoHtmlEscaping.toJson(
            IceCandidateCompressedContainer(
                interactor.codecIce?.compress(iceTxt, loggingEnabled = false),
                interactor.messagingState.pairId
            )
        )
    } else {
        interactor.gsonNoHtmlEscaping.toJson(
            IceCandidateListContainer(
                copyIceList,
                interactor.messagingState.pairId
            )
        )
    }
    interactor.sendText("ICE$item")
}
