package app.videochat.ui

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * kind picks the branch in invoke. Kinds 0 to 2 need a HintHost state and a GraphicsLayerScope
 * argument, and any other kind needs a LegacyTextFieldState and a DrawScope. A mismatch throws
 * ClassCastException.
 */
class TextFieldLayerFunction : Function1<Any?, Any?> {

    val kind: Int
    val size: Long
    val state : Any

    constructor(size: Long, host: HintHost, kind: Int) {
        this.kind = kind
        this.size = size
        this.state = host
    }

    /**
     * kind is fixed at 3 here, which always reaches the else branch.
     */
    constructor(state : LegacyTextFieldState, size: Long) {
        kind = 3
        this.state = state
        this.size = size
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                // This lifts the hint so its bottom sits spacing above the stored y. For example,
                // height 400px, y 300, spacing 8px and hint height 40px give 400 - 300 - 8 - 40 =
                // 52.
                val heightPx = scope.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(size))
                val host = state as HintHost
                // the y coordinate is stored in the low 32 bits of the packed position
                scope.translationY = heightPx - Float.fromBits((host.state.position() and 0xffffffffL).toInt()) -
                    scope.toPx_0680j_4(HintDefaults.spacing) -
                    scope.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(host.state.size()))
                return Unit
            }
            1 -> {
                val scope = p1 as GraphicsLayerScope
                val heightPx = scope.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(size))
                val host = state as HintHost
                // Kind 1 uses a fixed 8dp gap instead of HintDefaults.spacing, and it also applies
                // the hint's alpha.
                val offset = heightPx - Float.fromBits((host.state.position() and 0xffffffffL).toInt()) -
                    scope.toPx_0680j_4(Dp.constructor_impl(8f))
                val hintState = host.state
                scope.translationY = offset - scope.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(hintState.size()))
                scope.alpha = hintState.alpha.floatValue
                return Unit
            }
            2 -> {
                val scope = p1 as GraphicsLayerScope
                val heightPx = scope.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(size))
                val host = state as HintHost
                // Kind 2 uses the same offset as kind 0, with the hint's alpha applied as in kind
                // 1.
                val offset = heightPx - Float.fromBits((host.state.position() and 0xffffffffL).toInt()) -
                    scope.toPx_0680j_4(HintDefaults.spacing)
                val hintState = host.state
                scope.translationY = offset - scope.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(hintState.size()))
                scope.alpha = hintState.alpha.floatValue
                return Unit
            }
            else -> {
                val scope = p1 as DrawScope
                return CoreTextFieldKt.m(state as LegacyTextFieldState, size, scope)
            }
        }
    }
}
