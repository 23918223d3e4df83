package app.ui.event

/**
 * The overlay that shows only the hang-up button over the stream.
 */
object ActionControls : CallResult
