/*
 * Decides when to show a rating prompt by counting finished connections and timing the current
 * one. startTimer runs a one-second main-looper Timer, and callers report connection events
 * through proccessStart, processStop and processEnd. Each of these checks reviewType, and start
 * and end also check the count against connectionCount, before calling fillProcess. fillProcess
 * shows the prompt through ratingSettingsViewModel. Once it has been shown, isFilled makes every
 * later fillProcess only stop the timer.
 */
package com.syvitra

import android.os.Handler
import android.os.Looper
import com.services.RatingModel
import com.services.RatingState
import logging.Logger

class RatingSettings {
    var ratingModel: RatingModel = RatingModel()
    var startWatchReviewFlow = false
    /**
     * Set when a stop arrives under a review type without stop; the next qualifying processEnd
     * then skips fillProcess once and clears it.
     */
    private var skipEnd = false
    private var currentConnectionCount = 0
    private var timer = Timer()
    var ratingSettingsViewModel: RatingSettingsViewModel? = null
    private var isFilled = false

    private fun fillProcess() {
        Logger.log("fillProcess")
        if (isFilled) {
            timer.stop()
            return
        }
        // A connectionTime of -1 shows the prompt at once. Otherwise, with connectionTime 30 and
        // timer.seconds 12, nothing is shown.
        if (ratingModel.connectionTime == -1) {
            showRatingPopup()
        } else {
            if (ratingModel.connectionTime <= timer.seconds)
                showRatingPopup()
        }
        // The count resets even when no prompt was shown, so another connectionCount connections
        // must pass before the next check.
        currentConnectionCount = 0
    }

    private fun showRatingPopup() {
        isFilled = true
        ratingSettingsViewModel?.updateData(true)
    }

    fun proccessStart() {
        Logger.log("proccessStart - $startWatchReviewFlow")
        if (startWatchReviewFlow) {
            if(
                (currentConnectionCount >= ratingModel.connectionCount) &&
                (ratingModel.reviewType == RatingState.StopAndNext.value || ratingModel.reviewType == RatingState.NextOnly.value)
            ) fillProcess()
        }
    }

    fun processEnd() {
        Logger.log("processEnd $currentConnectionCount  - $startWatchReviewFlow")
        if (startWatchReviewFlow) {
            // With connectionCount 3 and NextOnly, the third processEnd raises the count to 3 and
            // reaches fillProcess.
            currentConnectionCount += 1
            if(
                (currentConnectionCount >= ratingModel.connectionCount) &&
                (ratingModel.reviewType == RatingState.StopAndNext.value || ratingModel.reviewType == RatingState.NextOnly.value)
            ) {
                if (!skipEnd)
                    fillProcess()
                skipEnd = false
            }
        } else{
            timer.stop()
            return
        }
        // Stopping also zeroes seconds, so the timer must be read by fillProcess before this line.
        timer.stop()
    }

    fun processStop() {
        Logger.log("processStop - $startWatchReviewFlow")
        if (startWatchReviewFlow) {
            if (ratingModel.reviewType == RatingState.StopAndNext.value || ratingModel.reviewType == RatingState.StopOnly.value)
                fillProcess()
            else skipEnd = true
        } else{
            timer.stop()
            return
        }
    }

    fun startTimer() {
        timer.stop()
        timer.start()
    }

    class Timer{
        private val handler = Handler(Looper.getMainLooper())
        var seconds: Int = 0
        private var isRunning = false
        private val oneSecond: Long = 1000 // 1 second in milliseconds

        private val runnable = object : Runnable {
            override fun run() {
                // The first tick runs immediately, so seconds reads 1 just after start and then
                // grows by one each second.
                seconds++
                Logger.log("Timer  - $seconds")
                handler.postDelayed(this, oneSecond)
            }
        }

        fun start() {
            if (!isRunning) {
                handler.postDelayed(runnable, 0) // Start immediately
                isRunning = true
            }
        }

        fun stop() {
            // seconds is zeroed even when the timer was not running.
            seconds = 0
            if (isRunning) {
                handler.removeCallbacks(runnable) // Remove any pending callbacks
                isRunning = false
            }
        }
    }
}
