package app.ui.animation

import android.content.Context
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.ui.event.DrawerItemOneSelected
import app.ui.event.DrawerItemTwoSelected
import app.videochat.CloseDrawerOnStop
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.H_2

/**
 * One Function1 class serves several call sites: kind picks the branch and fixes how firstArg,
 * secondArg and thirdArg are cast, so each constructor call must pass them in the order its kind
 * expects or invoke throws ClassCastException.
 */
internal class OverlayLambda(
    private val firstArg: Any?,
    private val kind: Int,
    private val secondArg: Any?,
    private val thirdArg: Any?,
) : Function1<Any?, Any?> {
    /**
     * The expected type of value also depends on kind: a DisposableEffectScope, a placement scope,
     * an Offset, a semantics receiver, a context menu builder scope or a nullable Int.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // The entry is added to the list before the disposable is returned, so it stays listed
            // for as long as the effect is active.
            0 -> {
                val scope = value as DisposableEffectScope
                val entry = secondArg as NavBackStackEntry
                (firstArg as SnapshotStateList<NavBackStackEntry>).add(entry)
                // The returned object is this effect's dispose handle and gets the same navigator,
                // entry and list.
                BackStackEntryDisposable(thirdArg as OverlayNavigator, entry, firstArg)
            }
            // Kinds 1 to 11 only cast the captured values and forward them, with value always
            // passed last.
            1 -> BasicTooltipKt.c(firstArg as String, secondArg as CoroutineScope, thirdArg as BasicTooltipState, value as SemanticsPropertyReceiver)
            2 -> LazyStaggeredGridMeasureKt.c(firstArg as List<*>, secondArg as LazyStaggeredGridMeasureContext, thirdArg as LazyLayoutMeasureScope, value as Placeable.PlacementScope)
            3 -> LazyStaggeredGridMeasureKt.a(firstArg as LazyStaggeredGridMeasureContext, secondArg as ArrayList<*>, thirdArg as LazyLayoutMeasureScope, value as Placeable.PlacementScope)
            4 -> TextFieldSelectionState.k(firstArg as Function0<*>, secondArg as TextFieldSelectionState, thirdArg as Function0<*>, value as Offset)
            5 -> TextFieldSelectionState.a(firstArg as G_2, secondArg as TextFieldSelectionState, thirdArg as G_2, value as Offset)
            6 ->
                TextFieldSelectionState_androidKt.b(
                    firstArg as TextFieldSelectionState,
                    secondArg as CoroutineScope,
                    thirdArg as Context,
                    value as TextContextMenuBuilderScope,
                )
            7 -> Transformations.e(firstArg as Function1<*, *>, secondArg as H_2, thirdArg as MediatorLiveData<*>, value )
            8 -> LifecycleEffectKt.c(firstArg as LifecycleOwner, secondArg as Lifecycle.Event, thirdArg as State<*>, value as DisposableEffectScope)
            9 -> LifecycleEffectKt.e(firstArg as LifecycleOwner, secondArg as LifecycleStartStopEffectScope, thirdArg as Function1<*, *>, value as DisposableEffectScope)
            10 -> LifecycleEffectKt.s(firstArg as LifecycleOwner, secondArg as LifecycleResumePauseEffectScope, thirdArg as Function1<*, *>, value as DisposableEffectScope)
            11 -> Navigator.b(firstArg as Navigator<*>, secondArg as NavOptions, thirdArg as Navigator.Extras, value as NavBackStackEntry)
            else -> {
                // A null or any other Int sends no drawer event, but the drawer is still closed
                // below.
                val which = value as Int?
                val vm = firstArg as BaseViewModel
                if (which == 1) vm.onEvent(DrawerItemOneSelected)
                else if (which == 2) vm.onEvent(DrawerItemTwoSelected)
                // The close runs in a coroutine launched on secondArg, so invoke returns before
                // the drawer has finished closing.
                val closeDrawer = CloseDrawerOnStop(thirdArg as DrawerState, null)
                (secondArg as CoroutineScope).launch(block = closeDrawer)
                Unit
            }
        }
}
