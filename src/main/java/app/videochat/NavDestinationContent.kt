/*
 * Supplies the composable body for two navigation destinations, a languages page and a web info
 * page, picked by a mode fixed at construction. Each destination's actions get the shared
 * NavHostController, CoroutineScope and DrawerState, and gesturesEnabled decides whether the
 * screen applies its top inset. The web info branch rebuilds its action objects only when the keys
 * they capture change.
 */
package app.videochat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.selrario.features.webinfo.WebViewScreenDestination
import webinfo.WebInfoScreen
import app.language.ui.LanguagesScreen
import app.login.DrawerActionLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor is private, and the two public constructors differ only in parameter
 * order; that order alone selects the mode, so swapping the arguments changes the screen shown.
 */
internal class NavDestinationContent private constructor(
    private val mode: Int,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val gesturesEnabled: Boolean,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?, p2: Any?, composer: Any?, changed: Any?): Any? = (composable as androidx.compose.runtime.internal.ComposableLambda).invoke(p1, p2, composer as androidx.compose.runtime.Composer, changed as Int)
    private val composable: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { scope, entry -> invoke(scope, entry) }


    // Web info destination
    constructor(
        navController: NavHostController,
        scope: CoroutineScope,
        drawerState: DrawerState,
        gesturesEnabled: Boolean,
    ) : this(1, navController, scope, drawerState, gesturesEnabled)

    // Languages destination
    constructor(
        gesturesEnabled: Boolean,
        navController: NavHostController,
        scope: CoroutineScope,
        drawerState: DrawerState,
    ) : this(0, navController, scope, drawerState, gesturesEnabled)

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Mode 0 shows languages; every other mode falls to the web info branch.
        when (mode) {
            0 -> {
                // The drawer's NavigationToolbar shows the page's title and buttons; the screen
                // keeps only its own toolbar's place (isLoading), so one title shows.
                LanguagesScreen(
                    navigator = DrawerBackAction(navController, 7, scope, drawerState),
                    showTopInset = gesturesEnabled,
                    isLoading = true,
                )
            }

            else -> {
                // Decodes the typed WebViewScreenDestination from the entry's arguments, giving
                // the screen its parameters.
                val destination = entry.toRoute<WebViewScreenDestination>()
                // remember keeps one action per navController, so recomposition reuses it instead
                // of building a new object each time.
                val openRules = androidx.compose.runtime.remember(navController) { OpenWebInfoAction(navController, 0) }
                val openPrivacy = androidx.compose.runtime.remember(scope, drawerState) { DrawerActionLambda(scope, drawerState, 4) }
                WebInfoScreen(
                    params = destination,
                    leadingAction = openRules,
                    trailingAction = openPrivacy as () -> Unit,
                    applyTopInset = gesturesEnabled,
                    applyInsets = true,
                )
            }
        }
    }
}
