package app.videochat

import app.ui.event.CountryPickerClicked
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// A phone's window: at least drawerMinWidth (368dp) wide, so drawer destinations open in the drawer;
// drawn as the screen shows it.
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private val app = AppFromStart()

    @After
    fun tearDown() = app.close()

    /**
     * Signed in, on the video chat: the country button opens the countries in the drawer and a tap
     * on a country stores it; the settings button opens the settings in the drawer, whose language
     * row opens the languages there under the drawer's one title, with the chosen language's name
     * (English) readable on its highlighted row; the picked language is stored. No activity is started.
     * The drawer's Delete account label reads on its button and its title on the page in both
     * themes, and its settings log out too: the login screen shows and the session is gone.
     */
    @Test
    fun drawerPicksAreStoredAndItsSettingsLogOut() {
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
        main.chatViewModel.handleAction(CountryPickerClicked)
        VideoChatFromStart.tap("Afghanistan")
        app.waitFor("the country stored") { main.prefs.selectedCountry.countryCode == "AF" }
        assertEquals("AF", main.videoChatInteractor.selectedCountry?.countryCode)

        main.chatViewModel.handleAction(StreamButtonAction.OnSettingsClick)
        VideoChatFromStart.tap("Language")
        assertEquals(listOf("Choose language"), VideoChatFromStart.texts().filter { it == "Select language" || it == "Choose language" })
        assertTrue(VideoChatFromStart.textContrast("English") >= 3.0)
        VideoChatFromStart.tap("Deutsch")
        assertEquals("de", main.prefs.currentLang.langCode)
        assertEquals("de", main.videoChatInteractor.translationStateModel.translateFrom)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(emptyList<String>(), started)

        // The pick closes the drawer; its content is dropped once it has closed.
        app.waitFor("the drawer closed") { app.nodes().none { app.text(it) == "Deutsch" } }
        main.chatViewModel.handleAction(StreamButtonAction.OnSettingsClick)
        // Delete account reads on its button, and the drawer's large title on the page, in this theme
        // and, after a tap on Theme, in the other.
        fun reads(text: String, least: Double) = runCatching { VideoChatFromStart.textContrast(text) >= least }.getOrDefault(false)
        fun deleteAndTitleRead() = reads("Delete account", 4.5) && reads("Settings", 3.0)
        app.waitFor("Delete account and the title readable") { deleteAndTitleRead() }
        val dark = main.prefs.isdDarkMode
        VideoChatFromStart.tap("Theme")
        app.waitFor("the theme flipped") { main.prefs.isdDarkMode != dark }
        app.waitFor("Delete account and the title readable in the other theme") { deleteAndTitleRead() }
        VideoChatFromStart.tap("Account")
        VideoChatFromStart.tap("Log out")
        app.waitFor("the login screen") { app.route() == LoginScreenDestination::class.java.name }
        assertNull(main.userSessionRepository.fetchSocialSession())
    }
}
