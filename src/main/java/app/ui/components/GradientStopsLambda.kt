/*
 * Paints a rounded background with a four-stop vertical gradient, then a two-colour 1 dp border
 * over it, reading every State on each draw.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.BorderDrawing

/**
 * colorSecond and colorThird hold stop positions, not colours; the stops assume 0 ≤ colorSecond ≤
 * colorThird ≤ 1.
 */
internal class GradientStopsLambda(
    private val radius:        Float,
    private val colorStart:    State<Color>,
    private val colorSecond:   State<Float>,
    private val colorThird:    State<Float>,
    private val colorFourth:   State<Color>,
    private val colorFifth:    State<Color>,
    private val colorEnd:      State<Color>,
) : Function1<androidx.compose.ui.graphics.drawscope.DrawScope, Unit> {
    /**
     * With colorSecond at 0.3 and colorThird at 0.7, the top 30% is solid colorStart, the band up
     * to 70% blends into colorFourth, and the rest is solid colorFourth.
     */
    override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        with(scope) {
            // Фоновый градиент (4 стопа)
            drawRoundRect(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.00f  to colorStart.value,
                        colorSecond.value  to colorStart.value,
                        colorThird.value  to colorFourth.value,
                        1.00f  to colorFourth.value
                    )
                ),
                cornerRadius = CornerRadius(radius.dp.toPx())
            )

            // Бордер (2 стопа)
            BorderDrawing.drawBorder(
                this,
                Brush.verticalGradient(
                    colors = listOf(colorFifth.value, colorEnd.value)),
                radius.dp,
                1.dp
            )
        }
    }
}
