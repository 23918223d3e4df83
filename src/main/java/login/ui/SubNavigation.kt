package login.ui

/**
 * The links of the user-agreement text, as the kinds of NavigationInvoker that send them: kind 22
 * sends the privacy-policy click and kind 23 the terms-of-use click.
 */
object SubNavigation {
    const val kPrivacyPolicy = 22
    const val kTermsOfUse = 23
}
