package faceanalysis

import android.graphics.Bitmap

/**
 * A source of camera frames for the face checks of the video chat: the stream view registers one
 * with the view model (CameraJobChanged) while it is shown.
 */
interface FaceAnalyzer {
    /** The last frame shown, or null before the first one. */
    suspend fun latestFrame(): Bitmap?

    /** Takes a new frame now; null when none can be taken. */
    suspend fun captureFrame(): Bitmap?
}
