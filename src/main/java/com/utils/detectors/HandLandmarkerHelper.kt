package com.utils.detectors

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.google.mediapipe.framework.image.BitmapExtractor
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult

/**
 * Runs MediaPipe's hand landmarker over frames of the local video in live-stream mode. Each
 * frame's result goes to the listener together with the frame it was found in, so the listener
 * can crop the hand out of it.
 */
class HandLandmarkerHelper(
    val context: Context,
    val handLandmarkerHelperListener: LandmarkerListener? = null,
    var minHandDetectionConfidence: Float = DEFAULT_HAND_DETECTION_CONFIDENCE,
    var maxNumHands: Int = DEFAULT_NUM_HANDS,
) {
    private var handLandmarker: HandLandmarker? = null

    init {
        setupHandLandmarker()
    }

    /**
     * A landmarker that cannot be built is reported to the listener; frames are then skipped.
     */
    private fun setupHandLandmarker() {
        try {
            val baseOptions = BaseOptions.builder()
                .setModelAssetPath(MP_HAND_LANDMARKER_TASK)
                .setDelegate(Delegate.CPU)
                .build()
            val options = HandLandmarker.HandLandmarkerOptions.builder()
                .setBaseOptions(baseOptions)
                .setMinHandDetectionConfidence(minHandDetectionConfidence)
                .setNumHands(maxNumHands)
                .setRunningMode(RunningMode.LIVE_STREAM)
                .setResultListener(::returnLivestreamResult)
                .setErrorListener(::returnLivestreamError)
                .build()
            handLandmarker = HandLandmarker.createFromOptions(context, options)
        } catch (e: RuntimeException) {
            handLandmarkerHelperListener?.onError(
                "Hand Landmarker failed to initialize: ${e.message}",
                OTHER_ERROR,
            )
        }
    }

    /**
     * Hands one frame to the landmarker, stamped with the time it was taken; the result arrives
     * through the listener.
     */
    fun detectLiveStream(bitmap: Bitmap) {
        val landmarker = handLandmarker ?: return
        val frameTime = SystemClock.uptimeMillis()
        val mpImage = BitmapImageBuilder(bitmap).build()
        landmarker.detectAsync(mpImage, frameTime)
    }

    private fun returnLivestreamResult(result: HandLandmarkerResult, input: MPImage) {
        // The time from taking the frame to its result.
        val inferenceTime = SystemClock.uptimeMillis() - result.timestampMs()
        handLandmarkerHelperListener?.onResults(
            ResultBundle(listOf(result), inferenceTime, input.height, input.width),
            BitmapExtractor.extract(input),
        )
    }

    private fun returnLivestreamError(error: RuntimeException) {
        handLandmarkerHelperListener?.onError(error.message ?: "An unknown error has occurred", OTHER_ERROR)
    }

    /** The results of one frame with the frame's size in pixels. */
    data class ResultBundle(
        val results: List<HandLandmarkerResult>,
        val inferenceTime: Long,
        val inputImageHeight: Int,
        val inputImageWidth: Int,
    )

    interface LandmarkerListener {
        fun onError(error: String, errorCode: Int = OTHER_ERROR)

        fun onResults(resultBundle: ResultBundle, bitmap: Bitmap)
    }

    companion object {
        const val MP_HAND_LANDMARKER_TASK = "hand_landmarker.task"
        const val DEFAULT_HAND_DETECTION_CONFIDENCE = 0.5f
        const val DEFAULT_NUM_HANDS = 1
        const val OTHER_ERROR = 0
    }
}
