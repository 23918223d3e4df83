package dependencies

import javax.inject.Inject

/**
 * Application-wide dependencies injected into the main activity.
 */
class AppDependencies @Inject constructor()
