/*
 * Forwards a pointer change and a Float drag amount, together with d, to the horizontal drag
 * handler when c is 0 and to the vertical one for any other value.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange

class o(
    @JvmField val d: kotlin.jvm.internal.E_2,
    @JvmField val c: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (c) {
        0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.e(
            d,
            p1 as PointerInputChange,
            (p2 as Float).toFloat(),
        )
        else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.e(
            d,
            p1 as PointerInputChange,
            (p2 as Float).toFloat(),
        )
    }
}
