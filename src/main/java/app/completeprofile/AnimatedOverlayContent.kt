/*
 * Draws the complete-profile dialog as a centered card inside an enclosing Box. The card is
 * shifted up by padding dp through a graphics layer, its laid-out height is written into
 * dialogHeight as a Dp, and its body is CompleteProfileScreen fed from stateHolder. Content is a
 * BoxScope extension because align needs the parent Box, and each of the three helper lambdas runs
 * its variant 0.
 */
package app.completeprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onLayoutRectChanged
import androidx.compose.ui.unit.dp
import app.ui.theme.GradientBrushes
import model.CompleteProfileState as ProfileUiState
import completeprofile.ui.CompleteProfileContent as CompleteProfileScreen
import androidx.lifecycle.ViewModel as BaseViewModel

/**
 * Content of the complete-profile dialog placed inside an animated overlay box.
 */
class AnimatedOverlayContent(
    private val padding: Float,
	private val darkTheme: Boolean,
	private val dialogHeight: MutableState<Any?>,
	private val chatViewModel: BaseViewModel,
	private val stateHolder: State<ProfileUiState>
) {

	/**
	 * The suppression covers casting layerBlock, typed (Any?) -> Any?, to a lambda with a
	 * GraphicsLayerScope receiver.
	 */
	@Suppress("UNCHECKED_CAST")
	@Composable
	fun BoxScope.Content() {
        // Keyed on padding, so a new value builds a new offset lambda; without the key the first
        // padding would stay in effect.
        val layerBlock = remember(padding) { ProfileLayerLambda(padding, 0) }
        // Not keyed, so it keeps writing into the dialogHeight state captured on first
        // composition.
        val onLayoutRect = remember { ProfileStateUpdateLambda(dialogHeight, 0) }
		// The brush is chosen on every composition, so a change of darkTheme swaps the card
		// background.
		val gradientBackground = if (darkTheme) {
			GradientBrushes.darkGradient
		} else {
            GradientBrushes.lightGradient
		}

		Box(
			modifier = Modifier
                .graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                .onLayoutRectChanged(callback = onLayoutRect)
                .align(alignment = Alignment.Center)
                .padding(horizontal = 8.dp)
                .widthIn(min = 280.dp, max = 500.dp)
                .background(
					brush = gradientBackground,
					shape = RoundedCornerShape(24.dp)
				),
			contentAlignment = Alignment.TopStart
		) {
			// Reading value inside the Box content means a new profile state recomposes only this
			// body.
			val state = stateHolder.value
			// Keyed on chatViewModel so actions reach the current view model if it is replaced.
			val onEvent = remember(chatViewModel) { ProfileEventDispatchLambda(chatViewModel, 0) }
			CompleteProfileScreen(
				state = state,
				actionListener = onEvent
			)
		}
    }
}
