package app.language.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.videochat.ui.StreamButtonAction
import com.selrario.VideoChatFromStart
import com.syvitra.SharedPreferencesManager
import org.junit.Assert.assertEquals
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
class LanguagePickTest {

    /**
     * From the video chat, the settings button opens SettingsActivity (a window too narrow for the
     * drawer) and its language row LanguagesActivity, under one title, where the chosen language's
     * name (English, the device's) can be read on its highlighted row. The pick is stored (recent
     * list first), closes the languages, reaches the interactor through MainActivity's
     * LanguageUpdater, and the app's resources take its locale.
     */
    @Test
    fun languagePickedFromTheSettingsIsStoredAndFollowed() {
        val main = VideoChatFromStart.start()
        main.chatViewModel.handleAction(StreamButtonAction.OnSettingsClick)
        VideoChatFromStart.idle()
        val settings = VideoChatFromStart.startedBy(main)
        VideoChatFromStart.tap("Language")
        val languages = VideoChatFromStart.startedBy(settings)
        assertEquals(listOf("Select language"), VideoChatFromStart.texts().filter { it == "Select language" || it == "Choose language" })
        assertTrue(VideoChatFromStart.textContrast("English") >= 3.0)
        VideoChatFromStart.tap("Deutsch")

        val prefs = SharedPreferencesManager(ApplicationProvider.getApplicationContext<Context>())
        assertEquals("de", prefs.currentLang.langCode)
        assertEquals("de", prefs.recentSelectedLanguages.first())
        assertEquals("de", main.videoChatInteractor.translationStateModel.translateFrom)
        assertEquals("de", main.resources.configuration.locales[0].language)
        assertTrue(languages.isFinishing)
    }
}
