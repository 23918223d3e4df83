package app.completeprofile.model

/**
 * Sent once the last page has been submitted; the dialog closes on it.
 */
data object SubmitCompleted
