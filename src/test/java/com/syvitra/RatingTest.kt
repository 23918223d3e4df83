package com.syvitra

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.chat.api.domain.model.SocialSession
import com.selrario.MainActivity
import com.services.FirebaseConfig
import com.services.RatingModel
import com.services.RatingState
import config.session.UrlConfig
import java.time.Duration
import org.junit.After
import org.junit.Ignore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    private var backend: Backend? = null

    @After
    fun tearDown() {
        backend?.stop()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    /**
     * From the app's start with the backend up: the start logs in as a guest (the lobby asks for the
     * VPN check, then logs in again); signed in on the backend and logged in again, the lobby lets
     * the review flow run. A dialog longer than the remote config's connectionTime ends, so the
     * review is asked for; Play's review flow ends (no Play Store here) and the app posts
     * users/{id}/app_reviews.
     */
    @Ignore("With the backend up the start logs in and opens the video chat, and the main looper then never idles (endless frames); re-enable once that screen settles")
    @Test
    fun aLongEnoughDialogAsksForTheReviewAndPostsIt() {
        val server = Backend("127.0.0.1", 0, 0).also { backend = it }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.getSharedPreferences(UrlConfig.storageKey, 0).edit()
            .putString(UrlConfig.storageKey, server.urlConfigJson().toString()).commit()
        UrlConfig.restoreConfig(context)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val interactor = activity.videoChatInteractor
        idleUntil("guest login") { interactor.isVpnDetected != null && interactor.messagingState.isLoggedInWithBinaryProcess }
        assertFalse(interactor.ratingSettings.startWatchReviewFlow)

        val account = server.registry.signIn("google", "rating")
        activity.userSessionRepository.storeSocialSession(SocialSession(token = account.token, userId = account.id))
        interactor.updateSession(false)
        idleUntil("session downloaded") { activity.userSessionRepository.fetchSocialNetworkUser() != null }
        interactor.relogin()
        idleUntil("signed-in login") { interactor.ratingSettings.startWatchReviewFlow }

        // A fetched remote config: ask at the end of a dialog that lasted at least 5 s.
        interactor.updateFirebaseSettings(FirebaseConfig.cachedModel.copy(ratingModel = RatingModel(RatingState.NextOnly.value, 1, 5)))
        interactor.ratingSettings.startTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        interactor.ratingSettings.processEnd()

        idleUntil("review posted") { account.appReviews.isNotEmpty() }
        assertEquals(1, account.appReviews.size)
    }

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
