package app.ui.event

/**
 * How a stream button (country, sex) is shown: fully, half faded, or hidden and not clickable.
 */
enum class ButtonState {
    FULL,
    MEDIUM,
    DISABLED,
}
