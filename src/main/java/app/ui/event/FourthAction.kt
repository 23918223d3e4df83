package app.ui.event

/**
 * Input event: the fourth of the four controls that ActionDispatchLambda serves was tapped.
 */
object FourthAction : InputEvent
