/*
 * Maps an integer kind to one of eleven library calls and returns that call's result. Each branch
 * casts the three captured arguments and the value to its target's parameter types, so an argument
 * of the wrong type fails with ClassCastException at the cast. Any kind outside 1 to 11, kind 0
 * included, throws IllegalArgumentException naming the kind.
 */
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
import androidx.compose.runtime.State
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
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.H_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavBackStackEntry

/*
 * OverlayLambda's kinds 1 to 11: copies of lambdas that R8 merged in from the Compose foundation,
 * lifecycle and navigation libraries. They call members the served libraries keep internal or
 * under other names (BasicTooltipKt.c, LazyStaggeredGridMeasureKt, TextFieldSelectionState,
 * Navigator.b, ...), so this file stays on the left-out list; nothing in the app creates these
 * kinds.
 */
internal fun overlayLambdaLibraryCopy(kind: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?, value: Any?): Any? =
    when (kind) {
        // Kinds 1 to 11 only cast the captured values and forward them, with value always
        // passed last.
        1 -> BasicTooltipKt.c(firstArg as String, secondArg as CoroutineScope, thirdArg as BasicTooltipState, value as SemanticsPropertyReceiver)
        // The star-projected List cast checks only that firstArg is a List, not its element type,
        // so a List of any class passes.
        2 -> LazyStaggeredGridMeasureKt.c(firstArg as List<*>, secondArg as LazyStaggeredGridMeasureContext, thirdArg as LazyLayoutMeasureScope, value as Placeable.PlacementScope)
        // Unlike kind 2, the context comes first and the list must be an ArrayList, so a List of
        // another class fails the cast here.
        3 -> LazyStaggeredGridMeasureKt.a(firstArg as LazyStaggeredGridMeasureContext, secondArg as ArrayList<*>, thirdArg as LazyLayoutMeasureScope, value as Placeable.PlacementScope)
        // Kinds 4 and 5 both put the selection state in the middle slot and take an Offset as
        // value; they differ only in the types of the outer two arguments.
        4 -> TextFieldSelectionState.k(firstArg as Function0<*>, secondArg as TextFieldSelectionState, thirdArg as Function0<*>, value as Offset)
        5 -> TextFieldSelectionState.a(firstArg as G_2, secondArg as TextFieldSelectionState, thirdArg as G_2, value as Offset)
        6 ->
            TextFieldSelectionState_androidKt.b(
                firstArg as TextFieldSelectionState,
                secondArg as CoroutineScope,
                thirdArg as Context,
                value as TextContextMenuBuilderScope,
            )
        // The value is the only argument forwarded without a cast, so null or a value of any type
        // reaches the call unchecked.
        7 -> Transformations.e(firstArg as Function1<*, *>, secondArg as H_2, thirdArg as MediatorLiveData<*>, value )
        // Kinds 8 to 10 each take the LifecycleOwner first and a DisposableEffectScope as value.
        // Kind 8 alone passes a Lifecycle.Event and a State where the other two pass an effect
        // scope and a Function1.
        8 -> LifecycleEffectKt.c(firstArg as LifecycleOwner, secondArg as Lifecycle.Event, thirdArg as State<*>, value as DisposableEffectScope)
        9 -> LifecycleEffectKt.e(firstArg as LifecycleOwner, secondArg as LifecycleStartStopEffectScope, thirdArg as Function1<*, *>, value as DisposableEffectScope)
        10 -> LifecycleEffectKt.s(firstArg as LifecycleOwner, secondArg as LifecycleResumePauseEffectScope, thirdArg as Function1<*, *>, value as DisposableEffectScope)
        // The back-stack entry travels as the value, after the navigator, its options and its
        // extras.
        11 -> Navigator.b(firstArg as Navigator<*>, secondArg as NavOptions, thirdArg as Navigator.Extras, value as NavBackStackEntry)
        else -> throw IllegalArgumentException("kind $kind")
    }
