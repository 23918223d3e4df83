/*
 * Sets the shared buttonsTransition value as a graphics-layer translation, horizontal for index 0
 * and vertical for every other index, so one animated value can move several elements.
 */
package login.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

//<editor-fold desc="class GraphicsLayerLambda {...}">
class GraphicsLayerLambda(private val states: LoginAnimationState, private val index: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Indexes 1 and 2 and any other value all take the same vertical branch.
        when (index) {
            0 -> scope.translationX = states.buttonsTransition.value
            1 -> scope.translationY = states.buttonsTransition.value
            2 -> scope.translationY = states.buttonsTransition.value
            else -> scope.translationY = states.buttonsTransition.value
        }
    }
}
//</editor-fold>
