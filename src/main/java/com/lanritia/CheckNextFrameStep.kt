/*
 * Runs one step of a face-based presence check on a camera frame. Faces are detected within 700
 * ms, and each frame without a face advances currentConnectionStep, while a frame with any face
 * resets it to zero. When the counter reaches connectionLimit during search, an are-you-there
 * dialog is shown with the frame as base64, the counter restarts, and the duration for the next
 * dialog grows by stepTimer up to maxTimeLimit. Outside search, the stored dialog in shared
 * preferences is cleared instead.
 */
package com.lanritia

import android.graphics.Bitmap
import app.models.AreYouThereModel
import com.utils.BitmapUtils
import logging.Logger
import kotlinx.coroutines.withTimeout

internal suspend fun checkNextFrameStep(interactor: VideoChatInteractor, bitmap: Bitmap) {
    // A failed or timed-out detection leaves the state untouched
    val faces = try {
        // withTimeout throws once 700 ms pass, and the catch below turns that into an early
        // return.
        withTimeout(700) {
            detectFaces(interactor, bitmap)
        }
    } catch (t: Throwable) {
        return
    }

    if (faces.isEmpty()) {
        interactor.userActivityFrameModel.currentConnectionStep++
        Logger.logger.setTag(interactor.tag)
        Logger.logger.log("currentConnectionStep = ${interactor.userActivityFrameModel.currentConnectionStep} " +
                "connectionLimit = ${interactor.userActivityFrameModel.connectionLimit}")
        // With connectionLimit 3, the third face-less frame in a row since the last reset triggers
        // this block.
        if (interactor.userActivityFrameModel.currentConnectionStep >= interactor.userActivityFrameModel.connectionLimit) {
            if (interactor.messagingState.isSearchState) {
                val areYouThere = AreYouThereModel(
                    base64Image = BitmapUtils.bitmapToBase64Raw(bitmap),
                    durationInSec = interactor.userActivityFrameModel.currentTime,
                    checkMotionEnabled = interactor.userActivityFrameModel.checkMotionEnabled,
                )

                interactor.userInteractorHandler?.showAreYouThereDialog(
                    areYouThere
                )
                // Restarting at zero means another full run of connectionLimit face-less frames is
                // needed before the next dialog.
                interactor.userActivityFrameModel.currentConnectionStep = 0
                Logger.logger.setTag(interactor.tag)
                Logger.logger.log("currentTime = ${interactor.userActivityFrameModel.currentTime} and stepTimer = " +
                        "${interactor.userActivityFrameModel.stepTimer}")
                // durationInSec was captured before this increment, so the dialog shows the old
                // value. For example, currentTime 10, stepTimer 5 and maxTimeLimit 12 show 10 and
                // then clamp the next value from 15 to 12.
                interactor.userActivityFrameModel.currentTime += interactor.userActivityFrameModel.stepTimer
                if (interactor.userActivityFrameModel.currentTime > interactor.userActivityFrameModel.maxTimeLimit) {
                    interactor.userActivityFrameModel.currentTime = interactor.userActivityFrameModel.maxTimeLimit
                    Logger.logger.setTag(interactor.tag)
                    Logger.logger.log(
                        "maxTimeLimit reached = " +
                                interactor.userActivityFrameModel.currentTime
                    )
                }
            } else {
                Logger.logger.setTag(interactor.tag)
                Logger.logger.log("NOT videoChatInteractor.inSearch")
                // The counter is not reset on this path, so every further face-less frame outside
                // search comes back here.
                interactor.sharedPreferences.areYouThereDialog = null
            }
        }
    } else {
        Logger.logger.setTag(interactor.tag)
        Logger.logger.log("status reset")
        interactor.userActivityFrameModel.currentConnectionStep = 0
    }
}
