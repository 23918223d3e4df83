/*
 * One-argument adapter over six callbacks for click, marquee, tooltip, border, traversal and
 * scroll code: invoke casts d and the argument to the chosen branch's types and forwards them.
 * Selectors 0 to 4 pick one branch each, and any other value, such as 5, reaches the scroll-state
 * branch, which unboxes a Float.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode

class r(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (c) {
        0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.a(
            d as ClickableNode,
            p1 as Offset,
        )
        1 -> MarqueeModifierNode.a(
            d as ContentDrawScope,
            p1 as DrawScope,
        )
        2 -> BasicTooltipKt.f(
            d as BasicTooltipState,
            p1 as DisposableEffectScope,
        )
        3 -> BorderModifierNode.c(
            d as BorderModifierNode,
            p1 as CacheDrawScope,
        )
        4 -> ClickableKt.a(
            d as kotlin.jvm.internal.D_2,
            p1 as TraversableNode,
        )
        else -> ScrollState.a(
            d as ScrollState,
            (p1 as Float).toFloat(),
        )
    }
}
