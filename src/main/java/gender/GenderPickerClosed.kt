package gender

/** NavigationInvoker kind 5: the gender picker was closed. Nothing in the app creates that kind. */
object GenderPickerClosed
