package app.ui.event

/**
 * Input event: the first of the four controls that ActionDispatchLambda serves was tapped.
 */
object FirstAction : InputEvent
