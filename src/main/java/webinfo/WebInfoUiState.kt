package webinfo

/**
 * The state of the web info screen.
 */
interface WebInfoUiState

/**
 * The state before any page was loaded; an InitialState action puts the screen back in it.
 */
object Initial : WebInfoUiState
