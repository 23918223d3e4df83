/*
 * Waits one second, then replaces the selector's detector with one for the requested confidence,
 * unless the current detector already matches it.
 */
package app.facedetect

import kotlinx.coroutines.delay

class DetectorSwitchAction(
    private val detector2: FaceDetectorSelector,
    private val confidence: Float
) {
    suspend fun switchDetector() {
        delay(1000L)
        val current = detector2.detector

        when {
            // A non-positive confidence means ML Kit, so any existing ML Kit detector already
            // matches.
            current is GoogleMlKitDetector && confidence <= 0f  -> return
            current is MediaPipeDetector  && current.minConfidence == confidence
            -> return
            else -> {
                detector2.detector = when {
                    confidence <= 0f -> GoogleMlKitDetector()
                    else -> MediaPipeDetector(detector2.context, confidence)
                }
            }
        }
    }
}
