/*
 * One function object does one of two jobs chosen by kind. Kind 0 draws the content and then
 * overlays two circles whose alpha falls as the State's numeric value rises. Any other kind passes
 * a SocialSession and the flag to VideoChatInteractor.onSocialSession.
 */
package completeprofile.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.theme.AccentColors
import com.chat.api.domain.model.SocialSession
import com.lanritia.VideoChatInteractor

class DrawLambda(
    private val kind: Int,
    private val state: Any?,
    private val flag: Boolean,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val drawScope = p1 as ContentDrawScope
                // The content is drawn first so that both circles land on top of it.
                drawScope.drawContent()
                val state = this.state as State<*>
                val activeColor = AccentColors.active
                val inactiveColor = AccentColors.inactive
                // flag chooses between the active and the inactive accent colour for the second
                // circle.
                val color = if (flag) activeColor else inactiveColor
                val minDimension = drawScope.size.minDimension
                val whiteCircle = Color.White
                // The radius is just under half the shorter side: for a 100 px minimum dimension
                // it is about 49.9 px.
                val radius = minDimension / 2.004f
                // At a state value of 0 the white circle has alpha 0.5 and the coloured one 0.25;
                // at 1 both have alpha 0, so neither shows.
                val alpha = (1f - (state.value as Number).toFloat()) * 0.5f
                drawScope.drawCircle(
                    color = whiteCircle,
                    radius = radius,
                    alpha = alpha,
                    blendMode = BlendMode.Color,
                )
                drawScope.drawCircle(
                    color = color,
                    radius = radius,
                    alpha = (1f - (state.value as Number).toFloat()) * 0.25f,
                )
                kotlin.Unit
            }
            else -> {
                val videoChatInteractor = state as VideoChatInteractor
                val socialSession = p1 as SocialSession
                VideoChatInteractor.onSocialSession(flag, videoChatInteractor, socialSession)
            }
        }
}
