package dependencies

import javax.inject.Inject

/**
 * Application-wide settings injected into the main activity.
 */
class AppSettings @Inject constructor()
