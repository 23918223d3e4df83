package app.videochat.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * kind picks the branch in invoke. Each kind moves a strip of the screen ([size] is the screen
 * size) so that its bottom sits a gap above the top of the message input, read from [host]'s
 * surface: kind 0 with the small spacing as the gap, kind 1 with a fixed 8dp gap and the
 * keyboard progress as alpha, kind 2 with the small spacing and that alpha. (The first commit's
 * class also held a text field drawing lambda of the Compose library, kind 3; it is in
 * TextFieldLayerFunctionLibraryCopies.kt, left out.)
 */
class TextFieldLayerFunction : (GraphicsLayerScope) -> Unit {

    val kind: Int
    val size: DpSize
    val state : Any

    constructor(size: DpSize, host: PositionState, kind: Int) {
        this.kind = kind
        this.size = size
        this.state = host
    }

    override fun invoke(p1: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                val scope = p1
                // This lifts the strip so its bottom sits spacing above the input's top. For
                // example, height 400px, y 300, spacing 8px and input height 40px give 400 - 300 -
                // 8 - 40 = 52.
                val heightPx = with(scope) { this@TextFieldLayerFunction.size.height.toPx() }
                val host = state as PositionState
                // the y coordinate is the input's offset from the bottom edge, in px
                scope.translationY = heightPx - host.surface.offset.y -
                    with(scope) { HintDefaults.spacing.toPx() } -
                    with(scope) { host.surface.size.height.toPx() }
                return Unit
            }
            1 -> {
                val scope = p1
                val heightPx = with(scope) { this@TextFieldLayerFunction.size.height.toPx() }
                val host = state as PositionState
                // Kind 1 uses a fixed 8dp gap instead of HintDefaults.spacing, and it also applies
                // the keyboard progress as alpha.
                val offset = heightPx - host.surface.offset.y -
                    with(scope) { 8.dp.toPx() }
                val hintState = host.surface
                scope.translationY = offset - with(scope) { hintState.size.height.toPx() }
                scope.alpha = hintState.progressState.floatValue
                return Unit
            }
            2 -> {
                val scope = p1
                val heightPx = with(scope) { this@TextFieldLayerFunction.size.height.toPx() }
                val host = state as PositionState
                // Kind 2 uses the same offset as kind 0, with the keyboard progress applied as in
                // kind 1.
                val offset = heightPx - host.surface.offset.y -
                    with(scope) { HintDefaults.spacing.toPx() }
                val hintState = host.surface
                scope.translationY = offset - with(scope) { hintState.size.height.toPx() }
                scope.alpha = hintState.progressState.floatValue
                return Unit
            }
        }
    }
}

/**
 * The gap the strips keep above the message input: the screen's small spacing.
 */
private object HintDefaults {
    val spacing get() = ChatDimens.spacingSmall
}
