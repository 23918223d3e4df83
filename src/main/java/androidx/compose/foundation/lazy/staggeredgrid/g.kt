/*
 * Forwards an animateItem call on a staggered-grid item scope, putting a default spring in place
 * of each spec whose bit is set in the mask.
 */
package androidx.compose.foundation.lazy.staggeredgrid

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

abstract class g {
    companion object {
        // Default-argument bridge for LazyStaggeredGridItemScope.animateItem
        @JvmStatic
        fun a(
            scope: LazyStaggeredGridItemScope,
            modifier: Modifier,
            fadeInSpec: FiniteAnimationSpec<Float>?,
            placementSpec: FiniteAnimationSpec<IntOffset>?,
            fadeOutSpec: FiniteAnimationSpec<Float>?,
            mask: Int,
            marker: Any?,
        ): Modifier {
            // A non-null marker stands for a super call with default arguments, which is rejected
            // by throwing.
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateItem")
            }
            // Each set bit replaces one spec with a spring of stiffness 400: bit 1 fade-in, bit 2
            // placement, bit 4 fade-out. e.g. mask 5 gives default fades and keeps the given
            // placementSpec; clear bits pass the caller's value through, even when it is null.
            return with(scope) {
                modifier.animateItem(
                    if ((mask and 1) != 0) spring<Float>(stiffness = 400f) else fadeInSpec,
                    if ((mask and 2) != 0) {
                        // The placement spring uses the IntOffset visibility threshold as the
                        // point at which it counts as settled.
                        spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold)
                    } else {
                        placementSpec
                    },
                    if ((mask and 4) != 0) spring<Float>(stiffness = 400f) else fadeOutSpec,
                )
            }
        }
    }
}
