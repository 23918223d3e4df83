/*
 * A single Function1 whose behaviour depends on kind, with the three arguments cast to whatever
 * that kind needs. Kind 0 does the same thing as the DisposableEffect body in OverlayHost. Every
 * other kind handles a drawer selection: it sends a view-model event for item 1 or 2, then
 * launches CloseDrawerOnStop in the given scope.
 */
package app.ui.animation

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import app.ui.event.DrawerItemOneSelected
import app.ui.event.DrawerItemTwoSelected
import app.videochat.CloseDrawerOnStop
import mvi.BaseViewModel
import mvi.onEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OverlayLambda(
    private val firstArg: Any?,
    private val kind: Int,
    private val secondArg: Any?,
    private val thirdArg: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = value as DisposableEffectScope
                val entry = secondArg as NavBackStackEntry
                (firstArg as SnapshotStateList<NavBackStackEntry>).add(entry)
                BackStackEntryDisposable(thirdArg as OverlayNavigator, entry, firstArg)
            }
            // Kinds 1 to 11, copies of library lambdas, are in OverlayLambdaLibraryCopies.kt.
            else -> {
                val which = value as Int?
                val vm = firstArg as BaseViewModel<*, Any?>
                // A null value or any other number sends no event, but the launch below still
                // happens.
                if (which == 1) vm.onEvent(DrawerItemOneSelected)
                else if (which == 2) vm.onEvent(DrawerItemTwoSelected)
                val closeDrawer = CloseDrawerOnStop(thirdArg as DrawerState)
                (secondArg as CoroutineScope).launch(block = closeDrawer)
                Unit
            }
        }
}
