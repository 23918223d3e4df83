/*
 * Judges from the 21 MediaPipe hand landmarks whether a hand shows a stretched middle finger with
 * the other long fingers bent, and places a square crop around the hand. detectMiddleFinger turns
 * each joint into a bend angle through getJointFlexionAngle, getLandmark3DCoords and
 * get3PointsAngle. It then averages each finger's angles into a 0–100 stretch score with
 * getFingerFlexionRating. detectSide frames the hand from clamped 2D pixel positions. setResults
 * runs both for each detected hand and keeps the box of the first hand that matches, or of the
 * last hand checked.
 */
package com.utils.detectors

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Build

import androidx.annotation.RequiresApi

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult

import logging.Logger

import kotlin.math.acos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

@RequiresApi(Build.VERSION_CODES.N_MR1)
object MiddleFingerDetector {

    var list: List<Bitmap> = emptyList()
    /**
     * Returned by setResults; with a null result or no hands it keeps the empty rectangle and
     * false.
     */
    data class Result(
        var rect: RectF = RectF(0f, 0f, 0f, 0f),
        var isMidFuckDetected: Boolean = false
    )

    /**
     * Averages the given bend angles in degrees, where 0 means a straight joint, and maps the mean
     * to a stretch score: below thrA gives 100, above thrB gives 0, and values between fall
     * linearly from 100 to 0.
     */
    private fun getFingerFlexionRating(thrA: Int, thrB: Int, vararg joints: Float): Int {
        var rating = 0f
        for (angle in joints) rating += angle
        rating /= joints.size
        val steps = 10

        if (rating < thrA) {
            return 100
        }
        if (rating > thrB) {
            return 0
        }

        // For example, with thrA 30, thrB 70 and a mean of 45: 100 + 15/40 * -100 = 62.5.
        rating = 100 + (rating - thrA) / (thrB - thrA) * (0 - 100)

        // Snaps the score to a multiple of steps, so 62.5 becomes 6.25, rounds to 6 and returns
        // 60.
        return steps*(rating / steps).roundToInt()
    }

    /**
     * Calculates the angle in joint P2
     */
    private fun getJointFlexionAngle(handLandmarks: List<NormalizedLandmark>, first: Int, mid: Int, last: Int, width: Int, height: Int): Float {
        // The indices address the landmark list directly, so each must be in range. The points are
        // projected to pixels so that x and y keep the image's aspect ratio before the angle is
        // taken.
        val p1 = getLandmark3DCoords(handLandmarks[first], width, height)
        val p2 = getLandmark3DCoords(handLandmarks[mid], width, height)
        val p3 = getLandmark3DCoords(handLandmarks[last], width, height)

        return get3PointsAngle(p1, p2, p3)
    }

    /**
     * Scales a normalized landmark to pixels and clamps it into 0..width and 0..height, dropping
     * depth; only the hand box uses it.
     */
    private fun getLandmark2DCoords(landmark: NormalizedLandmark, width: Int, height: Int): Point {
        val widthF = width.toFloat()
        val heightF = height.toFloat()
        val x = max(0f, min(landmark.x() * widthF, widthF))
        val y = max(0f, min(landmark.y() * heightF, heightF))

        return Point(x, y, 0f)
    }

    /**
     * Subtracting half the image (integer division) cancels out in the vector differences used for
     * angles; z is scaled by width like x.
     */
    private fun getLandmark3DCoords(landmark: NormalizedLandmark, width: Int, height: Int): Point {
        val widthF = width.toFloat()
        val x = landmark.x() * width - width / 2
        val y = landmark.y() * height - height / 2
        val z = landmark.z() * widthF

        return Point(x, y, z)
    }

    /**
     * Uses a simple heuristic to detect the gesture: each finger is rated from the angles of its joints
     * (100 for a stretched finger, 0 for a folded one) and the ratings are compared.
     *
     * The gesture is detected when the middle finger is stretched and its rating is clearly higher
     * than the ratings of the index, ring and little fingers.
     */
    fun detectMiddleFinger(handLandmarks: List<NormalizedLandmark>, width: Int, height: Int): Boolean {

        // MediaPipe orders hand landmarks as wrist 0, thumb 1–4, index 5–8, middle 9–12, ring
        // 13–16 and little finger 17–20. Each long finger's first angle uses the wrist as its far
        // point, so it measures the knuckle bend against the palm.
        val angleAA1_P2 = getJointFlexionAngle(handLandmarks, 1, 2, 3, width, height)
        val angleA1A2_P3 = getJointFlexionAngle(handLandmarks, 2, 3, 4, width, height)

        val angleBA_P6 = getJointFlexionAngle(handLandmarks, 0, 5, 6, width, height)
        val angleB1B2_P7 = getJointFlexionAngle(handLandmarks, 5, 6, 7, width, height)
        val angleB2B3_P8 = getJointFlexionAngle(handLandmarks, 6, 7, 8, width, height)

        val angleCA_P10 = getJointFlexionAngle(handLandmarks, 0, 9, 10, width, height)
        val angleC1C2_P11 = getJointFlexionAngle(handLandmarks, 9, 10, 11, width, height)
        val angleC2C3_P12 = getJointFlexionAngle(handLandmarks, 10, 11, 12, width, height)

        val angleDA_P14 = getJointFlexionAngle(handLandmarks, 0, 13, 14, width, height)
        val angleD1D2_P15 = getJointFlexionAngle(handLandmarks, 13, 14, 15, width, height)
        val angleD2D3_P16 = getJointFlexionAngle(handLandmarks, 14, 15, 16, width, height)

        val angleEA_P18 = getJointFlexionAngle(handLandmarks, 0, 17, 18, width, height)
        val angleE1E2_P19 = getJointFlexionAngle(handLandmarks, 17, 18, 19, width, height)
        val angleE2E3_P20 = getJointFlexionAngle(handLandmarks, 18, 19, 20, width, height)

        // The result needs the middle finger at 70 or more and at least 20 above each of the
        // index, ring and little fingers. For example, middle 80 with index 60 passes that pair,
        // but a ring finger at 70 fails.
        val s_thumb = getFingerFlexionRating(20, 40, angleAA1_P2, angleA1A2_P3)
        val s_index = getFingerFlexionRating(30, 70, angleBA_P6, angleB1B2_P7, angleB2B3_P8)
        val s_mid = getFingerFlexionRating(30, 70, angleCA_P10, angleC1C2_P11, angleC2C3_P12)
        val s_ring = getFingerFlexionRating(30, 70, angleDA_P14, angleD1D2_P15, angleD2D3_P16)
        val s_last = getFingerFlexionRating(30, 70, angleEA_P18, angleE1E2_P19, angleE2E3_P20)

        // If particular finger is stretched, consider other ones are folded
        return if (s_mid >= 70 &&
                (s_mid - s_index) >= 20 &&
                (s_mid - s_ring) >= 20 &&
                (s_mid - s_last) >= 20)
        {
            true
        } else false
    }

    /**
     * Frames the hand in a square whose side is the shorter image side, centers it on the
     * landmarks' bounding box, then pushes it back inside the image.
     */
    fun detectSide(handLandmarks: List<NormalizedLandmark>, width: Int, height: Int): RectF {
        // Starts inverted, with left at width and right at 0, so the first landmark sets every
        // edge.
        var box = RectF(width.toFloat(), height.toFloat(), .0f, .0f)
        val length = minOf(width, height).toFloat()

        for (it in handLandmarks) {
            val dot = getLandmark2DCoords(it, width, height)

            box.left = minOf(dot.x, box.left)
            box.top = minOf(dot.y, box.top)
            box.right = maxOf(dot.x, box.right)
            box.bottom = maxOf(dot.y, box.bottom)
        }

        val h = box.bottom - box.top
        val w = box.right - box.left

        // Example for 640x480 with the box spanning x 400–600 and y 100–300: length is 480. v =
        // 100 - 140 = -40 clamps to 0. u = 400 - 140 = 260 is capped at 640 - 480 = 160, giving
        // 160,0 to 640,480.
        val v = min(max(0f,box.top - (length-h)/2), height-length)
        val u = min(max(0f,box.left - (length-w)/2), width-length)
        Logger.tag("handLandmarkerHelper")
        Logger.log("handLandmarkerHelperListener1 = $h")
        box = RectF(u, v, u+length, v+length)

        return box
    }

    data class Point(val x: Float, val y: Float, val z: Float)

    /**
     * Find an angle (AB, BC).
     */
    fun get3PointsAngle(A: Point, B: Point, C: Point): Float {
        /**
         * Measures the angle between the direction vectors A→B and B→C, so three points on a
         * straight line give 0 and a full fold back gives 180; for example, A(0,0), B(1,0), C(1,1)
         * gives 90.
         */
        var dAB_x: Float = B.x - A.x
        var dAB_y: Float = B.y - A.y
        var dAB_z: Float = B.z - A.z

        var dBC_x: Float = C.x - B.x
        var dBC_y: Float = C.y - B.y
        var dBC_z: Float = C.z - B.z

        var lenAB = sqrt(dAB_x * dAB_x + dAB_y * dAB_y + dAB_z * dAB_z)
        var lenBC = sqrt(dBC_x * dBC_x + dBC_y * dBC_y + dBC_z * dBC_z)

        var numerator = dAB_x * dBC_x + dAB_y * dBC_y + dAB_z * dBC_z
        var denominator = lenAB * lenBC

        /**
         * If two points coincide, the denominator is zero and the angle is taken as 0.
         */
        val ratio = if (denominator == 0f) 1f else (numerator / denominator).coerceIn(-1f, 1f)
        /**
         * coerceIn keeps float rounding from pushing the cosine outside the domain of acos, which
         * would give NaN.
         */
        val A1 = acos(ratio)
        /**
         * Converts radians to degrees, the unit the rating thresholds use.
         */
        return 180 * A1 / Math.PI.toFloat()
    }

    /**
     * Builds a fresh Result on each call and checks hands in order; a null result, or a null or
     * empty landmark list, returns the defaults.
     */
    fun setResults(
        handLandmarkerResults: HandLandmarkerResult?,
        imageWidth: Int,
        imageHeight: Int
    ): MiddleFingerDetector.Result {
        val detection = MiddleFingerDetector.Result()
        handLandmarkerResults?.let { handLandmarkerResult ->
            if (handLandmarkerResult.landmarks() == null) return@let
            if (handLandmarkerResult.landmarks().isNotEmpty()) {

                for (landmark in handLandmarkerResult.landmarks()) {
                    // Checked before the next hand is processed, so once a hand matches, later
                    // hands do not overwrite its box.
                    if (detection.isMidFuckDetected) break

                    detection.isMidFuckDetected = detectMiddleFinger(landmark, imageWidth, imageHeight)
                    detection.rect = detectSide(landmark, imageWidth, imageHeight)
                }
            }
        }

        return detection
    }

}
