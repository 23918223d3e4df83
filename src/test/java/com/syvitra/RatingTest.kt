package com.syvitra

import android.os.Looper
import com.services.RatingModel
import com.services.RatingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    /**
     * The rule: only while the lobby allows the review flow; NextOnly asks at the end of the
     * connectionCount-th dialog and once per run; a stop under NextOnly makes the next end not ask.
     */
    @Test
    fun theReviewIsAskedForAfterConnectionCountDialogsOnce() {
        val shown = mutableListOf<Boolean>()
        val settings = RatingSettings().apply {
            ratingModel = RatingModel(RatingState.NextOnly.value, 2, -1)
            ratingSettingsViewModel = RatingSettingsViewModel().also { it.showRating.observeForever { v -> if (v) shown += v } }
        }
        settings.processEnd()
        settings.processEnd()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.isEmpty())

        settings.startWatchReviewFlow = true
        settings.processEnd()
        settings.processStop()
        settings.processEnd()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.isEmpty())
        settings.processEnd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), shown)
        settings.processEnd()
        settings.processEnd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), shown)

        val onStop = RatingSettings().apply {
            ratingModel = RatingModel(RatingState.StopOnly.value, 5, -1)
            startWatchReviewFlow = true
            ratingSettingsViewModel = RatingSettingsViewModel()
        }
        onStop.processStop()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onStop.ratingSettingsViewModel!!.showRating.value == true)
    }
}
