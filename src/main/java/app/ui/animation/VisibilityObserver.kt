/*
 * Keeps a snapshot list of visible entries in step with lifecycle events.
 */
package app.ui.animation

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

internal class VisibilityObserver(
    private val kind: Int,
    private val entry: NavBackStackEntry,
    private val list: List<NavBackStackEntry>,
    private val flag: Boolean,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val visible = list as SnapshotStateList<NavBackStackEntry>
                // With the flag set, any event adds the entry. On ON_STOP the entry is added here
                // and then removed below, so ON_STOP still leaves it out of the list.
                if (flag && !visible.contains(entry)) {
                    visible.add(entry)
                }
                // The contains checks keep an entry from being listed twice when it is added both
                // here and by the filter in OverlayHost.
                if (event == Lifecycle.Event.ON_START && !visible.contains(entry)) {
                    visible.add(entry)
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    visible.remove(entry)
                }
            }
            // The other kind, a copy of the navigation library's dialog-host observer, is in
            // VisibilityObserverLibraryCopies.kt.
        }
    }
}
