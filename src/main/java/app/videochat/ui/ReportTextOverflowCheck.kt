/*
 * Decides whether the title or the label would overflow a laid-out width. It measures both strings
 * in textStyle and subtracts paddingDp and two 12 dp icon widths, each converted with the system
 * display density. It then stores in overflowState whether the wider string exceeds what remains.
 */
package app.videochat.ui

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

class ReportTextOverflowCheck(
    private val textMeasurer: TextMeasurer,
    private val title: String,
    private val textStyle: TextStyle,
    private val label: String,
    private val paddingDp: Float,
    private val overflowState: MutableState<Boolean>,
) :
    (IntSize) -> Unit {
    override operator fun invoke(size: IntSize) {
        val width =
            textMeasurer.measure(title, textStyle).size.width
        val labelWidth = textMeasurer.measure(
            label,
            textStyle
        ).size.width
        val iconWidthPx =
            (Resources.getSystem().displayMetrics.density * 12).toInt()
        val availableTextWidth =
            size.width.toFloat()
        // With density 2, a width of 300 px and paddingDp 16, this gives 300 − 32 − 48 = 220 px.
        val displayWidth =
            availableTextWidth - paddingDp * Resources.getSystem().displayMetrics.density - iconWidthPx * 2f
        val textWidth = max(width, labelWidth)
        overflowState.value = displayWidth < textWidth
    }

}
