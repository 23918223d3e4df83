package app.facedetect

import android.graphics.Bitmap

/**
 * A face detector the video chat can switch between (ML Kit or MediaPipe). detect gives the
 * faces found in the bitmap in the detector's own result type.
 */
interface FaceDetector2 {
    suspend fun detect(bitmap: Bitmap): Any?
}
