package app.ui.event

/**
 * Input event: the second of the four controls that ActionDispatchLambda serves was tapped.
 */
object SecondAction : InputEvent
