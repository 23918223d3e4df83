package gender

/** NavigationInvoker kind 4: the gender picker was opened. Nothing in the app creates that kind. */
object GenderPickerOpened
