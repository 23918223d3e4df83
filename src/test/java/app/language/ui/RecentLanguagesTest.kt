/*
 * Checks, through a fresh LanguagesViewModel over SharedPreferencesManager, that each Select
 * action stores the picked language as current and pushes it to the front of a recent list, where
 * a repeat moves an entry rather than adding one, and only four are kept.
 */
package app.language.ui

import androidx.test.core.app.ApplicationProvider
import app.state.LanguageOptions
import com.syvitra.SharedPreferencesManager
import contract.LanguageAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app's MainApplication is not in the build yet (build/left-out.txt).
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class RecentLanguagesTest {

    @Test
    fun pickingFiveLanguagesKeepsTheFourLatestNewestFirst() {
        val prefs = SharedPreferencesManager(ApplicationProvider.getApplicationContext())
        val viewModel = LanguagesViewModel(prefs)
        val picked = LanguageOptions.languages.take(5)

        picked.forEach { viewModel.handleAction(LanguageAction.Select(it)) }
        // Picking one again moves it to the front without a second entry.
        viewModel.handleAction(LanguageAction.Select(picked[2]))

        // The current language follows the last Select, the repeated one, not the last new one.
        assertEquals(picked[2].langCode, prefs.currentLang.langCode)
        // Picks 0 to 4 stack newest first; re-picking 2 lifts it ahead of 4, 3 and 1, and
        // picked[0], the oldest, falls out of the four.
        assertEquals(
            listOf(picked[2], picked[4], picked[3], picked[1]).map { it.langCode },
            prefs.recentSelectedLanguages,
        )
    }
}
