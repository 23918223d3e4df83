/*
 * Runs MediaPipe's short-range face model on the CPU in single-image mode and converts its float
 * bounding boxes to integer rectangles. The detector is built once in the constructor with the
 * given minimum confidence, which also logs how long setup took. detect then runs the model
 * synchronously inside the suspend call.
 */
package app.facedetect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import logging.Logger
import timing.DurationFormat
import timing.MonotonicClock
import timing.TimeSpans

/**
 * minConfidence is public so that DetectorSwitchAction can compare it with a requested value and
 * skip rebuilding.
 */
class MediaPipeDetector(context: Context, val minConfidence: Float) : FaceDetector2 {

    private val detector: com.google.mediapipe.tasks.vision.facedetector.FaceDetector

    init {
        val time = MonotonicClock.elapsedNanos()
        val base = BaseOptions.builder().apply {
            setDelegate(Delegate.CPU)
            // The model is loaded from the app's assets by this file name.
            setModelAssetPath("face_detection_short_range.tflite")
        }
        val config = com.google.mediapipe.tasks.vision.facedetector.FaceDetector.FaceDetectorOptions.builder()
            .setBaseOptions(base.build())
            .setMinDetectionConfidence(minConfidence)
            .setRunningMode(RunningMode.IMAGE)
        detector = com.google.mediapipe.tasks.vision.facedetector.FaceDetector.createFromOptions(context, config.build())
        Logger.logger.info("Init Mediapipe face detector confidence = $minConfidence time ${DurationFormat.format(nanos = TimeSpans.since(time))}")
    }

    override suspend fun detect(bitmap: Bitmap): List<Rect> {
        val mpBitmap = BitmapImageBuilder(bitmap).build()
        val result = detector.detect(mpBitmap)

        val detections = result.detections()

        return detections.map { d ->
            val box: RectF = d.boundingBox()
            // toInt truncates toward zero, so a left edge of 10.9 becomes 10.
            Rect(box.left.toInt(), box.top.toInt(), box.right.toInt(), box.bottom.toInt())
        }
    }
}
