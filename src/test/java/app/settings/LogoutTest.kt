package app.settings

import app.videochat.ui.StreamButtonAction
import com.selrario.AppFromStart
import com.selrario.VideoChatFromStart
import com.selrario.features.login.LoginScreenDestination
import com.selrario.features.videochat.VideoChatScreenDestination
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val app = AppFromStart()

    @After
    fun tearDown() = app.close()

    /**
     * Signed in, on the video chat: settings (SettingsActivity at this width), the account row and
     * the logout confirm clear the session, close the settings, and MainActivity shows the login
     * screen.
     */
    @Test
    fun logoutFromSettingsClearsTheSessionAndShowsLogin() {
        // An account whose profile is complete, so no complete-profile dialog opens over the screen.
        app.storeSession().apply {
            profile.addProperty("sex", "male")
            profile.addProperty("birthYear", 1990)
            emailConfirmed = true
        }
        val main = app.start()
        app.waitFor("the video chat, logged in to the chat server") {
            app.route() == VideoChatScreenDestination::class.java.name && main.videoChatInteractor.messagingState.isLoggedInWithBinaryProcess
        }
        main.chatViewModel.handleAction(StreamButtonAction.OnSettingsClick)
        VideoChatFromStart.idle()
        val settings = VideoChatFromStart.startedBy(main)
        VideoChatFromStart.tap("Account")
        VideoChatFromStart.tap("Log out")

        app.waitFor("the login screen") { app.route() == LoginScreenDestination::class.java.name }
        assertNull(main.userSessionRepository.fetchSocialSession())
        assertTrue(settings.isFinishing)
    }
}
