package com.lanritia

import com.chat.api.domain.model.results.NetworkError
import com.syvitra.ReviewManager
import kotlinx.coroutines.launch
import logging.Logger
import network.SendRatingJob

/**
 * When a review flow completes, runs SendRatingJob in the interactor's lifecycle scope. The
 * companion functions then call updateSession(false) and log either success or the network error
 * code.
 */
class RatingReviewHandler(private val interactor: VideoChatInteractor) : ReviewManager.ReviewManagerHandler {
    override fun complete() {
        // The job belongs to the interactor's lifecycle scope, so it is cancelled when that scope
        // is.
        interactor.lifecycleScope.launch {
            SendRatingJob(
                interactor.networkManager,
                VideoChatSupplier(interactor, 1),
                VideoChatInteractorDispatcher(interactor, 5)
            ).run()
        }
    }

    companion object {
        @JvmStatic fun onCompleteSession(videoChatInteractor: VideoChatInteractor) {
            videoChatInteractor.updateSession(false)
            Logger.tag("ReviewFlow")
            Logger.debug("sendRating complete")
        }

        /**
         * Success and error both call updateSession(false); only the log line differs, adding the
         * error code.
         */
        @JvmStatic fun onCompleteSessionError(videoChatInteractor: VideoChatInteractor, exc: NetworkError) {
            videoChatInteractor.updateSession(false)
            Logger.tag("ReviewFlow")
            Logger.debug("sendRating complete with error ${exc.code}")
        }
    }
}
