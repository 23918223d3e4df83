/*
 * Holds draw callbacks for rounded frames built from vertical gradients. GradientDrawLambda paints
 * a surface gradient, then a 1 dp inset highlight, then a border ending at the current colors
 * value, each drawn over the one before. The highlight's top colour takes alpha.value as its alpha
 * outright, while its bottom colour's own alpha is multiplied by alpha.value. FadingBorderLambda
 * draws only a border and scales the alphas of both its colours.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.BorderDrawing
import app.ui.theme.BrushHolder
import app.ui.theme.TextColors

// Фон с градиентом, внутренней подсветкой и бордером
internal class GradientDrawLambda(
    private val radius:   Float,
    private val alpha:    State<Float>,
    private val colors:   State<Color>,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val brush = Brush.verticalGradient(
                colors = listOf(TextColors.surfaceTop, TextColors.surfaceBottom)
            )
            val radPx = radius.dp.toPx()
            // With no size or topLeft given, the rectangle fills the whole draw area.
            drawRoundRect(
                brush        = brush,
                cornerRadius = CornerRadius(radPx),
            )

            // Внутренняя подсветка, прозрачность берётся из alpha
            BorderDrawing.drawInsetBorder(
                this,
                Brush.verticalGradient(
                    colors = listOf(
                        TextColors.highlightTop.copy(alpha = alpha.value),
                        TextColors.highlightBottom.copy(alpha = TextColors.highlightBottom.alpha * alpha.value),
                    )
                ),
                radius.dp - 1.dp,
                1.dp,
                1.dp,
            )

            // Drawn last so it sits over the highlight; the highlight's radius is 1 dp smaller
            // than this border's.
            BorderDrawing.drawBorder(
                this,
                Brush.verticalGradient(
                    colors = listOf(TextColors.borderTop, colors.value)
                ),
                radius.dp,
                1.dp,
            )
        }
    }
}

// Бордер с градиентом, прозрачность которого масштабируется через alpha
internal class FadingBorderLambda(
    private val colors: BrushHolder,
    private val radius: Float,
    private val alpha:  State<Float>,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Both alphas are scaled, not replaced: a start colour at 0.5 alpha with an
            // alpha.value of 0.4 is drawn at 0.2, and an alpha.value of 0 hides the border.
            BorderDrawing.drawBorder(
                this,
                Brush.verticalGradient(
                    colors = listOf(
                        colors.startColor.copy(alpha = alpha.value * colors.startColor.alpha),
                        colors.endColor.copy(alpha = alpha.value * colors.endColor.alpha),
                    )
                ),
                radius.dp,
                1.dp,
            )
        }
    }
}
