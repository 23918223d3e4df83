package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.InsetsDp

/**
 * The draw callbacks of the developer-mode layers; kind picks the body and arg carries what it
 * draws. Kind 26 shades the window's system-bar insets, so a developer sees which parts of the
 * screen the bars cover.
 */
class DrawCallbacks(
    private val arg: Any?,
    private val kind: Int,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        if (kind == 26) {
            drawInsets(scope, arg as InsetsDp)
        }
    }

    // Each inset is filled as a band along its own edge; a zero inset draws nothing visible.
    private fun drawInsets(scope: DrawScope, insets: InsetsDp) = with(scope) {
        val left = insets.left.toPx()
        val top = insets.top.toPx()
        val right = insets.right.toPx()
        val bottom = insets.bottom.toPx()
        drawRect(INSET_COLOR, Offset.Zero, Size(size.width, top))
        drawRect(INSET_COLOR, Offset(0f, size.height - bottom), Size(size.width, bottom))
        drawRect(INSET_COLOR, Offset(0f, top), Size(left, size.height - top - bottom))
        drawRect(INSET_COLOR, Offset(size.width - right, top), Size(right, size.height - top - bottom))
    }

    private companion object {
        // Translucent red, so the content under the bars stays readable.
        val INSET_COLOR = Color(0x55FF0000)
    }
}
