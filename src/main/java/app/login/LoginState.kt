package app.login

import app.ui.state.UiState

/**
 * State of the login screen: the shown counter, whether the agreement box is checked, the error
 * shown (null for none), and the Google sign-in progress. A sign-in is asked for only while
 * neither [loading] nor [signedIn] is set.
 */
data class LoginState(
    val count: Int = 0,
    val isChecked: Boolean = false,
    val errorMessage: String? = null,
    val signedIn: Boolean = false,
    val loading: Boolean = false,
) : UiState
