/*
 * Writes a value derived from the callback argument into one shared MutableState, or, in the
 * default variant, reads a FadeState from it to mask drawn content. Because the state is typed
 * Any?, readers must cast to what the chosen variant writes: a Dp for variants 0 and 1, the
 * coordinates' size for 2, and a Boolean for 3.
 */
package app.completeprofile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import com.utils.extensions.toDp
import effects.FadeState

/**
 * Lambdas writing into a captured [MutableState]; [variant] selects which body runs.
 */
class ProfileStateUpdateLambda(private val state: MutableState<Any?>, private val variant: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (variant) {
            0 -> {
                val bounds = o as RelativeLayoutBounds
                // The height passes through the toDp extension before being wrapped in Dp; variant
                // 1 does the same with the text height.
                state.value = Dp(bounds.height.toDp)
            }
            1 -> {
                val textLayoutResult = o as TextLayoutResult
                state.value = Dp(textLayoutResult.size.height.toDp)
            }
            2 -> {
                val coordinates = o as LayoutCoordinates
                state.value = coordinates.size
            }
            3 -> {
                val flag = o as Boolean
                state.value = flag
            }
            else -> {
                val scope = o as ContentDrawScope
                // Content is drawn first so the DstIn rectangle can mask it.
                scope.drawContent()
                // Fade the content in from the top using the current alpha as the first stop
                scope.drawRect(
                    brush = Brush.verticalGradient(
                        0.0f to Color.Black.copy(alpha = (state.value as FadeState).alpha),
                        0.15f to Color.Black,
                        1.0f to Color.Black
                    ),
                    blendMode = BlendMode.DstIn
                )
            }
        }
    }
}
