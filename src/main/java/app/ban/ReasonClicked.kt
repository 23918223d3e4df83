package app.ban

/**
 * The user tapped the ban reason; the rules page opens at the reason's rule.
 */
object ReasonClicked : ReasonScreenState
