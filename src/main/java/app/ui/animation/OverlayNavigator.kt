package app.ui.animation

import android.annotation.SuppressLint
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

/**
 * Navigator for the destinations shown by [OverlayHost].
 */
@SuppressLint("RestrictedApi")
@Navigator.Name("overlay")
class OverlayNavigator : Navigator<NavDestination>("overlay") {

    /**
     * The navigator's state for [OverlayHost] and its helpers, which are not subclasses and so
     * can't read the protected [state].
     */
    val navigatorState: NavigatorState
        get() = state

    override fun createDestination(): NavDestination {
        return OverlayDestination(this, ComposableHolder.contentLambda)
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        extras: Extras?
    ) {
        // Entries are pushed in list order, so the last one ends up on top.
        for (entry in entries) {
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // Pop to entry and mark as in-progress for exit animation
        state.popWithTransition(popUpTo, savedState)
        // For in-progress [A, B, C] and popUpTo B, popIndex is 1 and only C completes at once. If
        // popUpTo is absent, indexOf gives -1 and every entry completes.
        val popIndex = state.transitionsInProgress.value.indexOf(popUpTo)
        state.transitionsInProgress.value.forEachIndexed { index, entry ->
            // Entries after the popped entry complete their transition at once
            if (index > popIndex) {
                state.markTransitionComplete(entry)
            }
        }
    }
}
