package app.ban

/**
 * The ban dialog closes.
 */
object Dismiss : ReasonScreenEvent
