package app.completeprofile.model

/**
 * What the user does in the complete-profile dialog.
 */
sealed interface ProfileAction

/** Back: steps to the previous page. */
data object CancelAction : ProfileAction

/** Submits the sex and age page. */
data object SubmitAction : ProfileAction

/** Confirms the email the header names and moves on. */
data object ContinueAction : ProfileAction

/** The email field's new text. */
data class EditEmailAction(val value: String) : ProfileAction

/**
 * A change on the sex and age page: value carries the picked sex (null keeps the current one)
 * and the picked age.
 */
data class UpdateFieldAction(val value: ProfileDateItem) : ProfileAction

/** Opens the given page. */
data class OpenScreenAction(val value: ProfileItem) : ProfileAction
