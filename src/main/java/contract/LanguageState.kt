package contract

import app.models.LangModel
import app.ui.state.UiState

/**
 * State of the language list: the chosen language, the recently chosen ones (newest first) and
 * every language offered.
 */
data class LanguageState(
    val currentLang: LangModel,
    val other: List<LangModel>,
    val languages: List<LangModel>,
) : UiState
