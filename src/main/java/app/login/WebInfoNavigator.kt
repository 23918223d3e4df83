package app.login

/**
 * The links of the login screen: the privacy page, the rules page, and going on to the chat.
 */
interface WebInfoNavigator {
    fun openPrivacy()

    fun openChat()

    fun openRules()
}
