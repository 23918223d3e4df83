/*
 * One-argument adapter holding five stored values: selector 0 forwards them with a Float to a
 * mouse-wheel scroll step, and any other selector forwards them with the argument, left uncast, to
 * a companion helper on AnchoredDraggableState.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec

class x(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val c: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (c) {
        0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.e(
            d as MouseWheelScrollingLogic,
            e as kotlin.jvm.internal.H_2,
            f as kotlin.jvm.internal.E_2,
            g as ScrollingLogic,
            h as kotlin.jvm.internal.D_2,
            (p1 as Float).toFloat(),
        )
        else -> AnchoredDraggableState.Companion.h(
            d as (Any?) -> Any?,
            e as () -> Any?,
            f as AnimationSpec<*>,
            g as DecayAnimationSpec<*>,
            h as (Any?) -> Any?,
            p1,
        )
    }
}
