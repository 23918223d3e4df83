/*
 * Per-frame animation callback: invoke casts its argument to AnimationScope and forwards it with d
 * and e, where selector 0 takes the rotate path and any other value the zoom path.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

class J_2(
    @JvmField val d: kotlin.jvm.internal.E_2,
    @JvmField val e: TransformScope,
    @JvmField val c: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val animation = p1 as AnimationScope<*, *>
        return when (c) {
            0 -> `TransformableStateKt$animateRotateBy$2`.e(d, e, animation)
            else -> `TransformableStateKt$animateZoomBy$3`.e(d, e, animation)
        }
    }
}
