package contract

import app.models.LangModel

/**
 * What the language list asks its view model to do.
 */
sealed interface LanguageAction {
    /** [language] was picked: it becomes the current language and moves to the front of the recent ones. */
    data class Select(val language: LangModel) : LanguageAction
}
