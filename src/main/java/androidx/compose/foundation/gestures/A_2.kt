/*
 * Routes a two-argument call to one of four handlers chosen by the selector c, for animated
 * scroll, 2D scroll, nested-scroll and anchored drags. invoke casts d, e and both arguments to the
 * types the chosen branch expects, so the stored values must match that branch or the call fails
 * with a ClassCastException.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import java.io.Serializable

class A_2(
    @JvmField val d: Serializable?,
    @JvmField val e: Any?,
    @JvmField val c: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Stores function in d and scope in e with selector 3, which reaches the else branch, where e
     * is read as the scope and d as the function.
     */
    constructor(scope: AnchoredDragScope, function: kotlin.jvm.internal.E_2) : this(function, scope, 3)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (c) {
        0 -> `ScrollExtensionsKt$animateScrollBy$2`.e(
            d as kotlin.jvm.internal.E_2,
            e as ScrollScope,
            (p1 as Float).toFloat(),
            (p2 as Float).toFloat(),
        )
        1 -> `ScrollExtensionsKt$animateScrollBy$4`.e(
            d as kotlin.jvm.internal.G_2,
            e as Scroll2DScope,
            p1 as Offset,
            p2 as Offset,
        )
        2 -> `Scrollable2DKt$semanticsScrollBy$2`.e(
            d as kotlin.jvm.internal.G_2,
            e as NestedScrollScope,
            p1 as Offset,
            p2 as Offset,
        )
        else -> AnchoredDraggableKt.f(
            e as AnchoredDragScope,
            d as kotlin.jvm.internal.E_2,
            (p1 as Float).toFloat(),
            (p2 as Float).toFloat(),
        )
    }
}
