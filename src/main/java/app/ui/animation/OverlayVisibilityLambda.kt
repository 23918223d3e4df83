/*
 * A Function1 that chooses its work by kind. Kind 0 is the lifecycle effect body: it attaches a
 * kind-0 VisibilityObserver to the entry and returns a disposable that removes it. Every other
 * kind only casts the stored fields and the argument, then passes them on to one of two library
 * functions. The secondary constructor builds kind 1 with the fields in a different order: the
 * pager state goes in entry, the scope in list and the flag last.
 */
package app.ui.animation

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogHostKt

internal class OverlayVisibilityLambda(
    private val kind: Int,
    private val entry: Any?,
    private val list: Any?,
    private val flag: Boolean,
) : Function1<Any?, Any?> {
    constructor(flag: Boolean, pagerState: PagerState, scope: CoroutineScope) :
        this(1, pagerState, scope, flag)
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = value as DisposableEffectScope
                val backStackEntry = entry as NavBackStackEntry
                val visible = list as SnapshotStateList<NavBackStackEntry>
                // The flag here is the inspection-mode value, so in inspection mode the observer
                // adds the entry on any event.
                val current = flag
                val observer = VisibilityObserver(0, backStackEntry, visible, current)
                backStackEntry.lifecycle.addObserver(observer)
                LifecycleObserverDisposable(backStackEntry, observer, 0)
            }
            1 -> PagerKt.g(flag, entry as PagerState, list as CoroutineScope, value as SemanticsPropertyReceiver)
            else -> DialogHostKt.a(entry as NavBackStackEntry, flag, list as List<NavBackStackEntry>, value as DisposableEffectScope)
        }
}
