package call

/** NavigationInvoker kind 11. Nothing in the app creates that kind. */
object HangUpButton
