/*
 * Wraps a text field's inner composable in a row that has a minimum height, a drop shadow, a
 * background and custom-drawn borders. invoke remembers a FieldDecorationDrawLambda built from the
 * State objects it holds and attaches it with drawWithContent. Shadow and background colors are
 * read during composition, while the border colors and width are read at draw time inside the
 * lambda.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

class TextFieldDecorator(
    private val raised: Boolean,
    private val borderColorState: State<Color>,
    private val offsetState: State<Dp>,
    private val gradientStartState: State<Color>,
    private val gradientEndState: State<Color>,
    private val fieldState: FieldState,
    private val disabledFillState: State<Color>,
    private val disabledBorderState: State<Color>,
    private val shadowColorState: State<Color>,
    private val backgroundColorState: State<Color>
) {
    /**
     * Takes the inner text field composable and places it inside the decorated row.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
                            // The keys are the State objects themselves, not their values. The
                            // lambda is rebuilt only when a different State instance or a new
                            // fieldState arrives, and value changes are picked up when the lambda
                            // draws.
                            val drawLambda = remember(
                                borderColorState,
                                offsetState,
                                gradientStartState,
                                gradientEndState,
                                fieldState,
                                disabledFillState,
                                disabledBorderState
                            ) {
                                FieldDecorationDrawLambda(
                                    fieldState = fieldState,
                                    borderColorState = borderColorState,
                                    heightState = offsetState,
                                    gradientStartState = gradientStartState,
                                    gradientEndState = gradientEndState,
                                    disabledFillState = disabledFillState,
                                    disabledBorderState = disabledBorderState,
                                    variant = 0
                                )
                            }
                            // Order matters: drawWithContent comes before background, so the
                            // lambda's drawContent paints the background and the row's children
                            // first and the borders after them. The shadow is drawn beneath all of
                            // this.
                            Row(
                                modifier = Modifier
                                    .defaultMinSize(minHeight = 52.dp)
                                    .dropShadow(
                                        shape = DefaultShape,
                                        shadow = Shadow(
                                            radius = 4.dp,
                                            color = shadowColorState.value,
                                            spread = (if (raised) (-2).dp else (-4.dp)),
                                            offset = DpOffset(0.dp, 4.dp)
                                        )
                                    )
                                    .drawWithContent(drawLambda)
                                    .background(backgroundColorState.value, DefaultShape),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // With 14dp of vertical padding on each side, 52 - 28 = 24dp is
                                // left for the text before the row grows past its minimum height.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp, vertical = 14.dp)
                                ) {
                                    innerTextField()
                                }
                            }
    }
}
