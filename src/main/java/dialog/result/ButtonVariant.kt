package dialog.result

/**
 * The colour of a simple dialog's button. A dialog destination stores its positive button's
 * variant as an index into these entries (positiveButtonColorIndex, 0 for RED); an index out of
 * range falls back to RED.
 */
enum class ButtonVariant {
    RED,
    SECONDARY
}
