/*
 * Logs a trace, then passes the frame to the hand landmarker, if present.
 */
package com.lanritia

import android.graphics.Bitmap

internal fun VideoChatInteractor.detectMidFingerFrame(bitmap: Bitmap) {
    debugMidFuckTrack("detectLiveStream")
    handLandmarkerHelper?.detectLiveStream(bitmap)
}
