package app.navigator

/**
 * The web page the login screen's drawer shows: the privacy page or the rules page. The drawer
 * keeps the chosen one in a state that is null while nothing was chosen.
 */
sealed interface NavDestination

data object PrivacyDestination : NavDestination

data object RulesDestination : NavDestination
