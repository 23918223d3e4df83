package app.language.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.state.LanguageOptions
import com.selrario.MainActivity
import com.selrario.features.language.LanguagesActivity
import com.syvitra.SharedPreferencesManager
import contract.LanguageAction
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class LanguagePickTest {

    /**
     * With the app running on video chat, the languages activity (as settings start it) stores the
     * pick (recent list first) and closes; MainActivity's LanguageUpdater hands it to the interactor.
     */
    @Test
    fun pickedLanguageIsStoredAndReachesTheInteractor() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("UserSessionRepository", Context.MODE_PRIVATE).edit()
            .putString("socialLoginStringKey", "{\"token\":\"t\",\"user_id\":5}").commit()
        // The chat screen animates without end: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        val languages = Robolectric.buildActivity(LanguagesActivity::class.java, Intent(main, LanguagesActivity::class.java)).setup().get()
        idle()
        val picked = LanguageOptions.languages.first { it.langCode == "de" }
        ViewModelProvider(languages)[LanguagesViewModel::class.java].handleAction(LanguageAction.Select(picked))
        idle()

        assertEquals("de", SharedPreferencesManager(app).currentLang.langCode)
        assertEquals("de", SharedPreferencesManager(app).recentSelectedLanguages.first())
        assertEquals("de", main.videoChatInteractor.translationStateModel.translateFrom)
        assertTrue(languages.isFinishing)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
