package route

import androidx.navigation.NavController

/**
 * The base of the current destination's route: the part before the first "?" or "/". For a
 * typed route this is the destination class's name, e.g. "profile/{id}?tab=x" gives "profile".
 * Null while there is no destination or it has no route.
 */
val NavController.currentRouteBase: String?
    get() = currentDestination
        ?.route
        ?.split("?", "/")
        ?.first()
