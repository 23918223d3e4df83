package app.ui.event

/**
 * Sent to the screen when the connection to the chat server changes: the same event as
 * [ShowSnackbarError], the snackbar that asks the user to check the connection.
 */
typealias ConnectionEvent = ShowSnackbarError
