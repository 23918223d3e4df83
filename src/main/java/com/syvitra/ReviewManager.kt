/*
 * Wraps the Play in-app review API in two steps: requestReview fetches a ReviewInfo and then
 * launches the review flow with it. isProcessing blocks overlapping requests until either the
 * fetch fails or the flow finishes. Both of those outcomes call handler.complete.
 */
package com.syvitra

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import logging.Logger

class ReviewManager(val context: Context) {

    private val manager: com.google.android.play.core.review.ReviewManager = ReviewManagerFactory.create(context)
    private var isProcessing = false
    var handler: ReviewManagerHandler? = null

    fun requestReview(activity: Activity) {
        // A call made while a fetch or flow is pending returns without any complete callback.
        if (isProcessing) return
        isProcessing = true
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                val result = it.result
                requestInAppReview(activity, result)
            } else {
                handler?.complete()
                isProcessing = false
            }
        }
    }

    private fun requestInAppReview(activity: Activity, result: ReviewInfo) {
        val flow: Task<Void> = manager.launchReviewFlow(activity, result)
        flow.addOnCompleteListener {
            // This runs whether the flow succeeded or failed, so the handler cannot tell the two
            // apart.
            isProcessing = false
            handler?.complete()
            Logger.log("complete ReviewFlow in requestInAppReview ${if (it.isSuccessful) it.result else it.exception}")
        }
    }

    interface ReviewManagerHandler {
        fun complete()
    }
}
