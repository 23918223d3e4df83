package com.lanritia

import android.graphics.Bitmap

/**
 * Delegates to the interactor's faceDetector; checkNextFrameStep applies the time limit.
 */
internal suspend fun detectFaces(interactor: VideoChatInteractor, bitmap: Bitmap) = interactor.faceDetector.detect(bitmap)
