package com.utils.detectors

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiddleFingerDetectorTest {

    /**
     * A hand of 21 landmarks, the wrist low in the picture and the fingers pointing up: a stretched
     * finger goes on in a straight line from the wrist, a folded one bends 90 degrees at each joint.
     */
    private fun hand(stretched: Set<Int>, shiftX: Float = 0f): List<NormalizedLandmark> {
        val points = mutableListOf(NormalizedLandmark.create(0.5f + shiftX, 0.9f, 0f))
        for (finger in 0..4) {
            // Each finger leans a little: its direction (dx, dy) and the perpendicular (-dy, dx).
            val dx = (finger - 2) * 0.1f
            val dy = -1f
            var x = 0.5f + shiftX + dx * 0.1f
            var y = 0.9f + dy * 0.1f
            points.add(NormalizedLandmark.create(x, y, 0f))
            val steps = if (finger in stretched) listOf(dx to dy, dx to dy, dx to dy) else listOf(-dy to dx, -dx to -dy, dy to -dx)
            for ((sx, sy) in steps) {
                x += sx * 0.05f
                y += sy * 0.05f
                points.add(NormalizedLandmark.create(x, y, 0f))
            }
        }
        return points
    }

    @Test
    fun onlyAMiddleFingerStretchedAboveTheOthersIsTheGesture() {
        assertTrue(MiddleFingerDetector.detectMiddleFinger(hand(setOf(2)), 640, 480))
        assertTrue(MiddleFingerDetector.detectMiddleFinger(hand(setOf(0, 2)), 640, 480))
        assertFalse(MiddleFingerDetector.detectMiddleFinger(hand(setOf(0, 1, 2, 3, 4)), 640, 480))
        assertFalse(MiddleFingerDetector.detectMiddleFinger(hand(setOf(1, 2)), 640, 480))
        assertFalse(MiddleFingerDetector.detectMiddleFinger(hand(emptySet()), 640, 480))
        // A fingertip on its joint (two landmarks at one point) counts as a straight joint.
        assertTrue(MiddleFingerDetector.detectMiddleFinger(hand(setOf(2)).toMutableList().also { it[12] = it[11] }, 640, 480))

        // Of two hands, the first with the gesture gives the result and its square box, kept
        // inside the picture.
        val result = MiddleFingerDetector.setResults(
            HandLandmarkerResult.create(listOf(hand(setOf(2), -0.3f), hand(setOf(0, 1, 2, 3, 4), 0.3f)), 0L),
            640, 480
        )
        assertTrue(result.isMidFuckDetected)
        assertEquals(480f, result.rect.width(), 0.01f)
        assertEquals(480f, result.rect.height(), 0.01f)
        assertTrue(result.rect.left < 160f)
        assertFalse(MiddleFingerDetector.setResults(null, 640, 480).isMidFuckDetected)
    }
}
