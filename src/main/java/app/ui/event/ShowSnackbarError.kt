package app.ui.event

/**
 * UI event: a snackbar asks the user to check the connection.
 */
object ShowSnackbarError : UiEvent
