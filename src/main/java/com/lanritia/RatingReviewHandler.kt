package com.lanritia

import com.chat.api.domain.model.results.NetworkError
import com.syvitra.ReviewManager
import logging.Logger

class RatingReviewHandler(private val interactor: VideoChatInteractor) : ReviewManager.ReviewManagerHandler {
    /**
     * Success and failure both call updateSession(false), and only the log line differs. The
     * session is updated whether or not the rating was sent.
     */
    override fun complete() {
        interactor.networkManager.sendRating(
            { onCompleteSession(interactor) },
            { error -> onCompleteSessionError(interactor, error) }
        )
    }

    companion object {
        fun onCompleteSession(videoChatInteractor: VideoChatInteractor) {
            videoChatInteractor.updateSession(false)
            Logger.tag("ReviewFlow")
            Logger.debug("sendRating complete")
        }

        fun onCompleteSessionError(videoChatInteractor: VideoChatInteractor, exc: NetworkError) {
            videoChatInteractor.updateSession(false)
            Logger.tag("ReviewFlow")
            Logger.debug("sendRating complete with error ${exc.code}")
        }
    }
}
