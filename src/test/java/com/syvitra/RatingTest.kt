package com.syvitra

import android.os.Looper
import app.videochat.ChatFromStart
import com.chat.api.domain.model.SocialSession
import com.selrario.VideoChatFromStart
import com.services.FirebaseConfig
import com.services.RatingModel
import com.services.RatingState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class RatingTest {
    private var chat: ChatFromStart? = null

    @After
    fun tearDown() {
        chat?.close()
    }

    /**
     * From the app's start, signed in (so the lobby lets the review flow run) and with a remote
     * config that asks after the first dialog of at least 2 s: the partner leaves such a dialog,
     * the review is asked for, Play's review flow ends (no Play Store here) and the app posts
     * users/{id}/app_reviews.
     */
    @Test
    fun aLongEnoughDialogAsksForTheReviewAndPostsIt() {
        val chat = ChatFromStart().also { this.chat = it }
        val activity = chat.start()
        val interactor = activity.videoChatInteractor
        val account = chat.backend.registry.signIn("google", "rating")
        activity.userSessionRepository.storeSocialSession(SocialSession(token = account.token, userId = account.id))
        interactor.updateSession(false)
        chat.idleUntil("session downloaded") { activity.userSessionRepository.fetchSocialNetworkUser() != null }
        interactor.relogin()
        chat.idleUntil("signed-in login") { interactor.ratingSettings.startWatchReviewFlow && interactor.messagingState.isLoggedInWithBinaryProcess }
        interactor.updateFirebaseSettings(FirebaseConfig.cachedModel.copy(ratingModel = RatingModel(RatingState.NextOnly.value, 1, 2)))

        val partner = chat.searchingPeer(1)
        VideoChatFromStart.tapChatButton(activity)
        chat.idleUntil("dialog") { interactor.messagingState.isDialogOpened }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        partner.stop()
        chat.idleUntil("review posted") { account.appReviews.isNotEmpty() }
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
