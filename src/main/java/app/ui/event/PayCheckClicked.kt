package app.ui.event

/**
 * Input event: the pay-check control was tapped; the server is asked to check the purchase.
 */
object PayCheckClicked : InputEvent
