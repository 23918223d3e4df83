/*
 * Two-argument adapter whose selector c picks either a drag-gesture handler, given a
 * PointerInputChange and an Offset, or a scroll-by handler, given two Floats; d, e and f are cast
 * to the types of whichever branch runs.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

/**
 * The selector is the second constructor parameter, between d and the other two stored values.
 */
class s_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (c) {
        0 -> `DragGestureNode$initializePointerInputNode$1`.c(
            d as DragGestureNode,
            e as kotlin.jvm.internal.G_2,
            f as VelocityTracker,
            p1 as PointerInputChange,
            p2 as Offset,
        )
        else -> `ScrollableKt$semanticsScrollBy$2`.e(
            d as kotlin.jvm.internal.E_2,
            e as ScrollingLogic,
            f as NestedScrollScope,
            (p1 as Float).toFloat(),
            (p2 as Float).toFloat(),
        )
    }
}
