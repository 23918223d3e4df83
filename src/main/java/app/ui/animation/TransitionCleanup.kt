/*
 * Marks a transition complete once nothing can still show its entry. An entry that has just been
 * popped with a transition stays in visibleEntries until its composition is disposed. Until then
 * it is skipped, and it is completed on a later run of the effect.
 */
package app.ui.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry

/**
 * Completes the transitions of entries that are neither on the back stack nor in [visibleEntries].
 */
@Composable
internal fun TransitionCleanup(
    inProgress: State<Set<NavBackStackEntry>>,
    navigator: OverlayNavigator,
    visibleEntries: SnapshotStateList<NavBackStackEntry>,
) {
    // The effect restarts, and rescans every in-progress entry, when the in-progress set changes.
    LaunchedEffect(inProgress.value, visibleEntries) {
        inProgress.value.forEach { entry ->
            if (entry !in navigator.navigatorState.backStack.value &&
                entry !in visibleEntries
            ) {
                navigator.navigatorState.markTransitionComplete(entry)
            }
        }
    }
}
