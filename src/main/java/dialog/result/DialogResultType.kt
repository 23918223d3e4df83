package dialog.result

/**
 * How a simple dialog was closed: by its confirm button, by its negative button, or dismissed
 * (outside tap, back press) without a choice. A [DialogResult] carries it back with the dialog's id.
 */
enum class DialogResultType {
    CONFIRM_BUTTON,
    NEGATIVE_BUTTON,
    DISMISS,
}

/** The name [DialogResult] gives the close kind. */
typealias CloseAction = DialogResultType

/** The name the result handlers give the close kind. */
typealias DialogButton = DialogResultType
