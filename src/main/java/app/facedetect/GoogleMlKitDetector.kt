/*
 * Wraps ML Kit's default face-detection client as a FaceDetector2, turning its callback-based task
 * into a suspending call that returns face bounding boxes.
 */
package app.facedetect

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GoogleMlKitDetector : FaceDetector2 {
    /**
     * Each instance creates one client with default options at construction.
     */
    private val client: FaceDetector = FaceDetection.getClient()

    init {
        Logger.logger.info("Init Google ML kit face detector")
    }

    /**
     * Yields the bounding boxes of the faces the ML Kit task finds, or throws its failure.
     */
    override suspend fun detect(bitmap: Bitmap): List<Rect> {
        // Suspends until the success or failure listener resumes the continuation; the image is
        // passed with rotation 0.
        return suspendCoroutine { cont ->
            val image = InputImage.fromBitmap(bitmap, 0)
            client.process(image).addOnSuccessListener {
                cont.resume(it.map { face -> face.boundingBox })
            }.addOnFailureListener {
                cont.resumeWithException(it)
            }
        }
    }
}
