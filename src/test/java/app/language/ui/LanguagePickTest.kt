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

@RunWith(RobolectricTestRunner::class)
class LanguagePickTest {

    /**
     * From the video chat, the settings button opens SettingsActivity (a window too narrow for the
     * drawer) and its language row LanguagesActivity. The pick is stored (recent list first), closes
     * the languages, reaches the interactor through MainActivity's LanguageUpdater, and the app's
     * resources take its locale.
     */
    @Test
    fun languagePickedFromTheSettingsIsStoredAndFollowed() {
        val main = VideoChatFromStart.start()
        main.chatViewModel.handleAction(StreamButtonAction.OnSettingsClick)
        VideoChatFromStart.idle()
        val settings = VideoChatFromStart.startedBy(main)
        VideoChatFromStart.tap("Language")
        val languages = VideoChatFromStart.startedBy(settings)
        VideoChatFromStart.tap("Deutsch")

        val prefs = SharedPreferencesManager(ApplicationProvider.getApplicationContext<Context>())
        assertEquals("de", prefs.currentLang.langCode)
        assertEquals("de", prefs.recentSelectedLanguages.first())
        assertEquals("de", main.videoChatInteractor.translationStateModel.translateFrom)
        assertEquals("de", main.resources.configuration.locales[0].language)
        assertTrue(languages.isFinishing)
    }
}
