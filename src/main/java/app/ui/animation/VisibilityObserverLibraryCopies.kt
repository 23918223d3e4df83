package app.ui.animation

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogHostKt

/*
 * VisibilityObserver's kind other than 0: a copy of the navigation library's dialog-host lifecycle
 * lambda, which calls a member the served library keeps internal (DialogHostKt.c). Nothing in the
 * app creates this kind, so this file stays on the left-out list.
 */
internal fun visibilityObserverLibraryCopy(
    flag: Boolean,
    list: List<NavBackStackEntry>,
    entry: NavBackStackEntry,
    owner: LifecycleOwner,
    event: Lifecycle.Event,
) {
    DialogHostKt.c(flag, list, entry, owner, event)
}
