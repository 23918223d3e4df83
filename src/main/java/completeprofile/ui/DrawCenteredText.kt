/*
 * Draws an already measured text layout centered in the draw area, scaled about that center, and
 * then undoes the scale.
 */
package completeprofile.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText

fun DrawScope.drawCenteredText(scale: kotlin.Float, textLayoutResult: TextLayoutResult, color: Color) {
    val centerOffset = center
    val canvas = drawContext.canvas
    val size = drawContext.size
    canvas.save()
    try {
        drawContext.transform.scale(scale, scale, centerOffset)
        // Centering uses the unscaled sizes, and the scale about the center then grows the text in
        // place; for example, 100 px of text in a 300 px area starts at 100.
        val left = (this.size.width - textLayoutResult.size.width) / 2f
        val top = (this.size.height - textLayoutResult.size.height) / 2f
        drawText(
            textLayoutResult,
            color,
            Offset(left, top)
        )
    } finally {
        // Restoring in finally keeps the scale from leaking into later drawing, even if drawText
        // throws.
        canvas.restore()
        drawContext.size = size
    }
}
