/*
 * Maps a selector c to one of seven one-argument handlers, covering drag deltas, transform
 * animations, a bring-into-view request queue and an updatable animation; invoke casts d, e and
 * the argument to the types of that branch. Values 0 through 5 each pick one branch and any other
 * value falls through to the last.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

class u(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (c) {
        0 -> `Draggable2DNode$drag$2`.e(
            d as Drag2DScope,
            e as Draggable2DNode,
            p1 as DragEvent.DragDelta,
        )
        1 -> `DraggableNode$drag$2`.e(
            d as DragScope,
            e as DraggableNode,
            p1 as DragEvent.DragDelta,
        )
        2 -> `ScrollableNode$drag$2$1`.e(
            d as NestedScrollScope,
            e as ScrollingLogic,
            p1 as DragEvent.DragDelta,
        )
        3 -> `TransformableStateKt$animateBy$3`.e(
            d as kotlin.jvm.internal.H_2,
            e as TransformScope,
            p1 as AnimationScope<*, *>,
        )
        4 -> `TransformableStateKt$animatePanBy$2`.e(
            d as kotlin.jvm.internal.G_2,
            e as TransformScope,
            p1 as AnimationScope<*, *>,
        )
        // The argument is cast to a nullable Throwable, so a null argument reaches this handler
        // without failing the cast.
        5 -> BringIntoViewRequestPriorityQueue.a(
            d as BringIntoViewRequestPriorityQueue,
            e as ContentInViewNode.Request,
            p1 as Throwable?,
        )
        else -> UpdatableAnimationState.a(
            d as UpdatableAnimationState,
            e as (Any?) -> Any?,
            (p1 as Long).toLong(),
        )
    }
}
