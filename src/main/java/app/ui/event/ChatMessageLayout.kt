package app.ui.event

/**
 * The chat list's reading position: [size] is the number of messages counted as seen,
 * [showIndicator] tells whether the new-messages button is shown, and [anchorIndex] is the first
 * visible item when the position was last recorded.
 */
data class ChatMessageLayout(
    val size: Int = 0,
    val showIndicator: Boolean = false,
    val anchorIndex: Int = 0,
)
