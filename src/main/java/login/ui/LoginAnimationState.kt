/*
 * Holds the two float states for the login transition, with two preset instances built from fixed
 * values.
 */
package login.ui

import androidx.compose.runtime.State
import login.ui.FloatState2 as ConstantFloatState

/** Animation state for login transitions */
class LoginAnimationState(
    val buttonsTransition: State<Float>,
    val bgAlpha: State<Float> // Background opacity
) {
    companion object {
        /**
         * Background fully opaque (1f), buttons value 0f.
         */
        val shown = LoginAnimationState(
            buttonsTransition = ConstantFloatState(0f),
            bgAlpha = ConstantFloatState(1f)
        )

        /**
         * Both values 0f, so the background is fully transparent.
         */
        val hidden = LoginAnimationState(
            buttonsTransition = ConstantFloatState(0f),
            bgAlpha = ConstantFloatState(0f)
        )
    }
}
