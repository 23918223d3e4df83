package coil.compose

/**
 * The app's merged callback for places that must pass a callback but have nothing to do; kind 3
 * is the one the chat items, the country pickers and the settings dialogs remember and pass as
 * their dismiss or click action.
 */
class NoOpCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind in use only needs a callback to exist, so invoking it changes nothing.
    }
}
