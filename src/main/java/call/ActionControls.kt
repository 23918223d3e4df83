package call

/** NavigationInvoker kind 10. Nothing in the app creates that kind. */
object ActionControls
