/*
 * Checks each frame's hand-landmark result for the gesture MiddleFingerDetector reports, and on
 * every hit stores a compressed Base64 crop of the matched region in the interactor. The first hit
 * of a run also sends the text HEP{} through the interactor. Once the stored crops reach
 * DirectoryState.limit, detection stops and the first-hit flag is reset, so a later run sends the
 * text again.
 */
package com.lanritia

import android.graphics.Bitmap
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult
import com.utils.BitmapUtils
import com.utils.detectors.HandLandmarkerHelper
import com.utils.detectors.MiddleFingerDetector
import com.utils.extensions.cropToRectF
import logging.Logger
import app.cache.dialog.Config as DirectoryState

class HandLandmarkListener(private val interactor: VideoChatInteractor) : HandLandmarkerHelper.LandmarkerListener {
    /**
     * Errors are only logged; no interactor state changes.
     */
    override fun onError(error: String, errorCode: Int) {
        Logger.tag("handLandmarkerHelper")
        Logger.error("handLandmarkerHelperListener error $error errorCode $errorCode")
    }

    override fun onResults(resultBundle: HandLandmarkerHelper.ResultBundle, bitmap: Bitmap) {
        try {
            // Only the first result in the bundle is checked, with the bitmap's width and height
            // passed alongside it.
            val result = MiddleFingerDetector.setResults(
                resultBundle.results.first() as HandLandmarkerResult,
                bitmap.width,
                bitmap.height
            )
            interactor.debugMidFuckTrack("detectLiveStream onResults ${result.isMidFuckDetected}")
            if (result.isMidFuckDetected) {
                if (!interactor.isFirtsFuckDetected) {
                    interactor.debugMidFuckTrack("detectLiveStream isFirtsFuckDetected")
                    interactor.sendText("HEP{}")
                }
                var localMidFuckBitmap: Bitmap
                localMidFuckBitmap = bitmap.cropToRectF(result.rect)
                interactor.midFuckB64Images.add(
                    BitmapUtils.compressBitmapAndPackToBase64(
                        localMidFuckBitmap,
                        interactor.bitmapSize
                    )
                )
                interactor.isFirtsFuckDetected = true
                interactor.debugMidFuckTrack("detectLiveStream onResults ${result.isMidFuckDetected} size ${interactor.midFuckB64Images.size}")
                // Checked after the add, so with a limit of 3 the third crop stops detection.
                if (interactor.midFuckB64Images.size >= DirectoryState.limit) {
                    interactor.stopMidFingerDetect()
                    interactor.isFirtsFuckDetected = false
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
