/*
 * Two-argument adapter whose selector c picks a measure step. Values 0 and 1 pass density and
 * constraints to staggered-grid helpers for horizontal and vertical arrangements, 2 passes a
 * pointer change and offset to a text-selection handler, 3 lays out a login screen from
 * subcomposed slots and any other value measures one system-message slot. In both layout branches
 * every slot is measured against the incoming constraints, and the layout takes the full maximum
 * width.
 */
package androidx.compose.foundation.lazy.staggeredgrid

import D.r
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.ui.components.ContentDrawLambda
import app.ui.components.ContentLambda
import app.videochat.ui.SystemMessageContent
import com.model.ChatMessage
import kotlin.jvm.internal.G_2
import login.LoginState
import login.ui.LoginScreens
import login.ui.PhoneContentLambda
import login.ui.PortraitContentLambda

/**
 * d, e and f take a different type in each branch, so an instance is only valid for the branch its
 * selector picks.
 */
class b_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (c) {
        // Branches 0 and 1 differ only in the arrangement type cast from f and the helper they
        // call.
        0 -> {
        val measureContext = p1 as Density
        val measureResult = p2 as Constraints
        LazyStaggeredGridDslKt.c(
            d as PaddingValues,
            e as StaggeredGridCells,
            f as Arrangement.Horizontal,
            measureContext,
            measureResult,
        )
    }
        1 -> {
        val measureContext = p1 as Density
        val measureResult = p2 as Constraints
        LazyStaggeredGridDslKt.b(
            d as PaddingValues,
            e as StaggeredGridCells,
            f as Arrangement.Vertical,
            measureContext,
            measureResult,
        )
    }
        // This branch takes the same two-argument shape for a pointer handler rather than a
        // measure step; d and f are both cast to G_2.
        2 -> {
        val measureContext = p1 as PointerInputChange
        val measureResult = p2 as Offset
        TextFieldSelectionState.g(
            d as G_2,
            e as TextFieldSelectionState,
            f as G_2,
            measureContext,
            measureResult,
        )
    }
        3 -> {
        val measureContext = p1 as SubcomposeMeasureScope
        val measureResult = p2 as Constraints
        // Both bounds are converted to dp through the measure scope's density so they can be
        // compared with the dp values below.
        val maxHeightDp = measureContext.run { measureResult.maxHeight.toDp() }
        val maxWidthDp = measureContext.run { measureResult.maxWidth.toDp() }
        // The smaller dimension, e.g. 800.dp tall by 400.dp wide gives 400.dp.
        val shortSide = minOf(maxHeightDp, maxWidthDp)
        val state = d as LoginState
        val content = e as (Any?) -> Any?

        val gridPlaceables = measureContext.subcompose(
            1,
            composableLambdaInstance(
                -925262607,
                true,
                ContentLambda(4, state, content),
            ),
        ).map { it.measure(measureResult) }
        // Slot 1 is measured first because its total height decides which arrangement follows; the
        // heights of all its children are added together.
        val gridHeightDp = measureContext.run { gridPlaceables.sumOf { it.height }.toDp() }

        // Half of the height left after the square side and the slot 1 content
        val topSpace = (maxHeightDp - shortSide - gridHeightDp) / 2
        // What slot 1 leaves of the height, e.g. 800.dp minus 200.dp gives 600.dp; it is read only
        // when topSpace is not positive.
        val remainingHeight = maxHeightDp - gridHeightDp
        val modifier = f as Modifier

        // e.g. 800.dp tall, 400.dp wide and slot 1 of 200.dp give topSpace (800 - 400 - 200) / 2 =
        // 100.dp, so slot 2 is given the 400.dp short side; a topSpace of exactly zero falls to
        // the else branch.
        val placeables = if (topSpace > 0.dp) {
            measureContext.subcompose(
                2,
                composableLambdaInstance(
                    -1026756182,
                    true,
                    PhoneContentLambda(shortSide, modifier, 0),
                ),
            ).map { it.measure(measureResult) } + gridPlaceables
        } else {
            val minHeight = LoginScreens.minRemainingHeight
            // e.g. 500.dp tall, 400.dp wide and slot 1 of 200.dp give topSpace -50.dp and
            // remainingHeight 300.dp, so slot 3 gets 300.dp when that is at least
            // LoginScreens.minRemainingHeight.
            if (remainingHeight >= minHeight) {
                measureContext.subcompose(
                    3,
                    composableLambdaInstance(
                        1375371686,
                        true,
                        PhoneContentLambda(remainingHeight, modifier, 1),
                    ),
                ).map { it.measure(measureResult) } + gridPlaceables
            } else {
                // Not enough room below slot 1: slot 4 takes the missing height, slot 5 the rest
                val missingHeight = minHeight - remainingHeight
                // In this arrangement the result holds only slots 4 and 5; the placeables measured
                // for slot 1 are not added to it.
                val portraitPlaceables = measureContext.subcompose(
                    4,
                    composableLambdaInstance(
                        -39081941,
                        true,
                        PortraitContentLambda(missingHeight, state, content),
                    ),
                ).map { it.measure(measureResult) }
                // Slot 5 gets the height left after slot 4's measured placeables, which can differ
                // from missingHeight; its placeables come before slot 4's in the list.
                val bottomHeight = maxHeightDp - measureContext.run { portraitPlaceables.sumOf { it.height }.toDp() }
                measureContext.subcompose(
                    5,
                    composableLambdaInstance(
                        -815883450,
                        true,
                        PhoneContentLambda(bottomHeight, modifier, 2),
                    ),
                ).map { it.measure(measureResult) } + portraitPlaceables
            }
        }

        // topSpace and the placeables list, in the order built above, are handed to
        // ContentDrawLambda with selector 3 for placement.
        measureContext.layout(
            measureResult.maxWidth,
            measureResult.maxHeight,
            placementBlock = ContentDrawLambda(topSpace, placeables, 3),
        )
    }
        else -> {
        // Default branch: one slot keyed by the string "system message" rather than an integer.
        val measureContext = p1 as SubcomposeMeasureScope
        val measureResult = p2 as Constraints
        val childMeasurables = measureContext.subcompose(
            "system message",
            composableLambdaInstance(
                -1450372530,
                true,
                SystemMessageContent(
                    d as ChatMessage,
                    e as (Any?) -> Any?,
                    f as Modifier,
                ),
            ),
        )
        // Every measurable is measured with the same constraints into a list sized to the child
        // count.
        val placeables = ArrayList<Placeable>(childMeasurables.size)
        val iterator = childMeasurables.iterator()
        while (iterator.hasNext()) {
            val placeable = (iterator.next() as Measurable).measure(measureResult)
            placeables.add(placeable)
        }
        // first() throws NoSuchElementException if the slot emits no children; only the first
        // placeable sets the height and is passed on for placement.
        val placeable = placeables.first()

        // The width fills the constraints while the height follows the first child's measured
        // height.
        measureContext.layout(
            measureResult.maxWidth,
            placeable.height,
            placementBlock = r(placeable, 5),
        )
    }
    }
}
