/*
 * Shows the overlay entries of an OverlayNavigator on screen. OverlayHost collects the back stack,
 * keeps the entries that are at least STARTED in a snapshot list, and uses populateVisibleList so
 * that lifecycle events go on updating that list. Each listed entry is composed through
 * LocalOwnersProvider with one shared saveable state holder, and is recorded in composedEntries
 * while it stays in the loop. TransitionCleanup then gets composedEntries, so an entry's
 * transition is completed only after it has left both the back stack and the composition.
 */
package app.ui.animation

import app.ui.components.ContentLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider

/**
 * Hosts the overlay destinations on the back stack of [navigator].
 */
@Composable
fun OverlayHost(navigator: OverlayNavigator) {
    val saveableHolder = rememberSaveableStateHolder()

    // Collecting as state recomposes the host on every push or pop, which rebuilds the list below
    // and re-runs the loop.
    val backStackState = navigator.navigatorState.backStack.collectAsState()

    val isInspecting = LocalInspectionMode.current
    // Entries that are at least STARTED; in inspection mode every entry is kept.
    val visibleList =
        remember(backStackState.value) {
            // Keyed on the back-stack value, so the list starts again from a fresh filter after
            // each change and is then edited in place by the observers.
            mutableStateListOf<NavBackStackEntry>().also { list ->
                list.addAll(
                    backStackState.value.filter {
                        (isInspecting || it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
                    },
                )
            }
        }
    // Observers go on every back-stack entry, not only the filtered ones, so an entry that reaches
    // STARTED later still joins the list.
    populateVisibleList(visibleList, backStackState.value)

    val transitionsInProgress = navigator.navigatorState.transitionsInProgress.collectAsState()
    // Entries whose content has been composed
    val composedEntries = remember { mutableStateListOf<NavBackStackEntry>() }

    for (backStackEntry in visibleList) {
        val destination = backStackEntry.destination as OverlayDestination

        // Keyed on the entry, so the add happens once per entry, and the returned disposable runs
        // when the entry leaves the loop.
        DisposableEffect(backStackEntry) {
            composedEntries.add(backStackEntry)
            BackStackEntryDisposable(navigator, backStackEntry, composedEntries)
        }

        val navContent =
            rememberComposableLambda(
                key = -1186144071,
                tracked = true,
                block = ContentLambda(2, destination, backStackEntry),
            )

        // The shared holder is passed for every entry, so each entry's saved UI state goes through
        // the same holder.
        @Suppress("UNCHECKED_CAST")
        backStackEntry.LocalOwnersProvider(
            saveableHolder,
            navContent as @Composable () -> Unit,
        )
    }

    // Called after the loop, with composedEntries standing in for the visible set.
    TransitionCleanup(transitionsInProgress, navigator, composedEntries)
}

/**
 * Adds each entry of [backStack] to [list] when it starts and removes it when it stops.
 * In inspection mode an entry is added on any lifecycle event.
 */
@Composable
fun populateVisibleList(
    list: SnapshotStateList<NavBackStackEntry>,
    backStack: Collection<NavBackStackEntry>,
) {
    val isInspecting = LocalInspectionMode.current
    val currentEntries = backStack
    // Each entry gets its own effect keyed on its lifecycle, so an observer is registered once per
    // lifecycle and removed by the disposable when that entry leaves the collection.
    currentEntries.forEach { entry ->
        val entryLifecycle = entry.lifecycle
        DisposableEffect(entryLifecycle) {
            val observer = VisibilityObserver(0, entry, list, isInspecting)
            entryLifecycle.addObserver(observer)
            LifecycleObserverDisposable(entry, observer, 0)
        }
    }
}
