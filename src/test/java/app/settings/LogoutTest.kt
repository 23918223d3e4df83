package app.settings

import android.app.Activity
import app.videochat.ui.StreamButtonAction
import com.selrario.AppFromStart
import com.selrario.VideoChatFromStart
import com.selrario.features.login.LoginScreenDestination
import com.selrario.features.videochat.VideoChatScreenDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// A phone's window narrower than drawerMinWidth (368dp), drawn as the screen shows it.
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val app = AppFromStart()

    @After
    fun tearDown() = app.close()

    /**
     * Signed in, on the video chat: settings (SettingsActivity at this width), whose theme row,
     * touched, switches dark -> light -> dark while the app stays up, the settings and the video chat
     * behind them redrawing in each scheme; then the account row and the logout confirm clear the
     * session, close the settings, and MainActivity shows the login screen.
     */
    @Test
    fun themeSwitchAndLogoutFromSettings() {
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
        // A crash as the screens recompose in the new scheme ends the process (Crashlytics' handler
        // exits), as on a device.
        for (dark in listOf(true, false, true)) {
            if (dark != main.prefs.isdDarkMode) VideoChatFromStart.tap("Theme")
            assertEquals(dark, main.prefs.isdDarkMode)
            assertEquals(listOf(dark, dark), listOf(settings, main).map { isDarkScreen(it) })
        }
        VideoChatFromStart.tap("Account")
        VideoChatFromStart.tap("Log out")

        app.waitFor("the login screen") { app.route() == LoginScreenDestination::class.java.name }
        assertNull(main.userSessionRepository.fetchSocialSession())
        assertTrue(settings.isFinishing)
    }

    /**
     * Whether the screen's background, below the settings rows and above the chat's messages, is the
     * dark scheme's navy rather than the light one's pale blue.
     */
    private fun isDarkScreen(activity: Activity): Boolean =
        VideoChatFromStart.screenshot(activity.window.decorView).run { VideoChatFromStart.luminance(getPixel(width / 2, height * 6 / 10)) } < 0.2
}
