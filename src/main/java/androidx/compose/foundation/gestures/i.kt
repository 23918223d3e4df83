/*
 * Routes a one-argument call to one of three handlers, for content-in-view animation, fling and
 * mouse-wheel animation, using four stored values and a selector c. What d through g hold depends
 * on c, so an instance must be built with values of the types its branch casts to.
 */
package androidx.compose.foundation.gestures

import kotlinx.coroutines.Job as k0_2
import androidx.compose.animation.core.AnimationScope

class i(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val c: Int,
) : (Any?) -> Any? {
    /**
     * Swaps the last two arguments so third lands in f and fourth in g, because the else branch
     * reads g as the scope and f as the function; selector 2 picks that branch.
     */
    constructor(
        first: kotlin.jvm.internal.E_2,
        second: MouseWheelScrollingLogic,
        fourth: NestedScrollScope,
        third: (Any?) -> Any?,
    ) : this(first, second, third, fourth, 2)

    override fun invoke(p1: Any?): Any? = when (c) {
        0 -> `ContentInViewNode$launchAnimation$2$1`.g(
            d as ContentInViewNode,
            e as UpdatableAnimationState,
            f as k0_2,
            g as NestedScrollScope,
            (p1 as Float).toFloat(),
        )
        1 -> `DefaultFlingBehavior$performFling$2`.e(
            d as kotlin.jvm.internal.E_2,
            e as ScrollScope,
            f as kotlin.jvm.internal.E_2,
            g as DefaultFlingBehavior,
            p1 as AnimationScope<*, *>,
        )
        else -> MouseWheelScrollingLogic.b(
            d as kotlin.jvm.internal.E_2,
            e as MouseWheelScrollingLogic,
            g as NestedScrollScope,
            f as (Any?) -> Any?,
            p1 as AnimationScope<*, *>,
        )
    }
}
