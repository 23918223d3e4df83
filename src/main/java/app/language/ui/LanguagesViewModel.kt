/*
 * Holds the language screen state, built from stored preferences. On Select it stores the chosen
 * language, moves its code to the front of a recent list capped at 4, and emits a Select event
 * that the screen turns into navigation.
 */
package app.language.ui

import base.BaseViewModel
import com.syvitra.SharedPreferencesManager
import contract.LanguageAction
import contract.LanguageEvent
import contract.LanguageState
import app.state.LanguageOptions

class LanguagesViewModel internal constructor(
    private val prefs: SharedPreferencesManager
) : BaseViewModel<LanguageState, LanguageAction, LanguageEvent>(initState(prefs)) {

    public override fun handleAction(action: LanguageAction) {
        // Base handling runs before the preferences are written.
        super.handleAction(action)
        when (action) {
            is LanguageAction.Select -> {
                prefs.currentLang = action.language

                // For example, with recent [fr, de, en, es], choosing de gives [de, fr, en, es],
                // and choosing it gives [it, fr, de, en] after the cap.
                val recent = prefs.recentSelectedLanguages.toMutableList().apply {
                    remove(action.language.langCode)
                    add(0, action.language.langCode)
                }

                // Keep only the 4 most recent entries
                prefs.recentSelectedLanguages = recent.take(4)

                sendEvent(LanguageEvent.Select)
            }
        }
    }

    companion object {
        private fun initState(preferences: SharedPreferencesManager): LanguageState {
            val languages = LanguageOptions.languages.toList()

            // Recent codes with no match in the language options are dropped, and the stored order
            // is kept.
            val other = preferences.recentSelectedLanguages
                .mapNotNull { code -> languages.firstOrNull { it.langCode == code } }

            return LanguageState(currentLang = preferences.currentLang, other = other, languages = languages)
        }
    }
}
