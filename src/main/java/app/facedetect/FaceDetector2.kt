package app.facedetect

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * A face detector the video chat can switch between (ML Kit or MediaPipe). detect gives the
 * bounding box of each face found in the bitmap, in bitmap coordinates; no face gives an empty list.
 */
interface FaceDetector2 {
    suspend fun detect(bitmap: Bitmap): List<Rect>
}
