package app.ui.event

/**
 * Input event: the third of the four controls that ActionDispatchLambda serves was tapped.
 */
object ThirdAction : InputEvent
