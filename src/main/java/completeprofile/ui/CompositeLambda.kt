/*
 * A single function object picks one of six behaviours by kind, casting its argument and its
 * stored payload and state to the types that branch expects. The two secondary constructors fix
 * kind 5 (a language grid built from a view model and selection state) and kind 3 (a text buffer
 * edit). Every other kind is set only through the primary constructor. If kind does not match what
 * was stored, or the argument is of another type, the casts throw at invoke time rather than at
 * construction.
 */
package completeprofile.ui

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import app.completeprofile.ProfileEventDispatchLambda
import app.completeprofile.SpanLambda
import app.language.state.LanguageSelectionState
import app.language.ui.LanguagesScreenComposables
import app.language.ui.languageItems
import app.language.viewmodel.LanguagesViewModel

class CompositeLambda(
    private val index: Int,
    private val kind: Int,
    private val payload: Any?,
    private val state: Any?,
) : (Any?) -> Any? {
    /**
     * The argument order differs from the primary constructor: vm becomes payload and the State
     * becomes state.
     */
    constructor(index: Int, state: State<*>, vm: LanguagesViewModel) : this(index, 5, vm, state)

    constructor(text: String, index: Int, state: List<*>) : this(index, 3, text, state)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = p1 as DrawScope
                // The image is shifted up and left by index*0.17 on both axes; for index 10 the
                // top-left is (-1.7, -1.7). The state's numeric value is passed as the draw alpha.
                val offset = -this.index.toFloat() * 0.17f
                val resource = payload as ImageBitmap
                scope.drawImage(resource, Offset(offset, offset), ((state as State<*>).value as Number).toFloat())
                Unit
            }
            1 -> {
                val measurable = state as Placeable
                val placementScope = p1 as Placeable.PlacementScope
                ScrollNode.d(payload as ScrollNode, index, measurable, placementScope)
            }
            2 -> {
                val list = state as LazyListMeasureResult
                val prefetchResult = p1 as LazyLayoutPrefetchState.PrefetchResultScope
                // payload must already be a one-argument function, since it is cast and handed on
                // with index and the measure result.
                `LazyListState$prefetchScope$1`.a(payload as (Any?) -> Any?, index, list, prefetchResult)
            }
            3 -> {
                val textFieldBuffer = p1 as TextFieldBuffer
                ImeEditCommand_androidKt.a(payload as String, state as List<*>, index, textFieldBuffer)
            }
            4 -> {
                val composition = p1 as Composition
                RecomposeScopeImpl.a(payload as RecomposeScopeImpl, index, state as MutableObjectIntMap<*>, composition)
            }
            else -> {
                val scope = p1 as LazyGridScope
                val selectionState = state as State<*>
                // The grid gets the suggested languages first, then a separator item whose span
                // comes from SpanLambda(index, 2), then all languages. Clicks in the suggested
                // list go to dispatch kind 3 on the view model and clicks in the full list go to
                // kind 4.
                val selected = (selectionState.value as LanguageSelectionState).selected
                val list = (selectionState.value as LanguageSelectionState).suggestedLanguages
                val vm = payload as LanguagesViewModel
                val onItemClick = ProfileEventDispatchLambda(vm, 3)
                languageItems(scope, selected, list, index, onItemClick)
                scope.item(span = SpanLambda(index, 2), content = LanguagesScreenComposables.separatorItem)
                languageItems(
                    scope,
                    (selectionState.value as LanguageSelectionState).selected,
                    (selectionState.value as LanguageSelectionState).allLanguages,
                    index,
                    ProfileEventDispatchLambda(vm, 4),
                )
                // This branch returns Unit; the other non-drawing branches return whatever their
                // delegate call yields.
                Unit
            }
        }
}
