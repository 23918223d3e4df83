package mvi

/**
 * Hands [event] to the view model as an input event, the entry the activity, the navigators and
 * the drawer use; it goes through [BaseViewModel.handleEvent] like the screen's own events.
 */
fun <E> BaseViewModel<*, E>.onEvent(event: E) {
    handleEvent(event)
}
