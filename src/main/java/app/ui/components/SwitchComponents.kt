/*
 * Draws a 40 by 24.dp toggle switch whose track colour and thumb position both animate with
 * checked. The switch keeps no state of its own: a click reports the inverted value through
 * onChanged. It only moves once the caller passes the new checked value back in.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.noRippleClickable
import app.ui.theme.AccentColors as ThemeColors

@Composable
fun CustomSwitch(checked: Boolean, onChanged: (Boolean) -> Unit, modifier: Modifier) {
    // Animates between the theme's on and off track colours when checked changes.
    val bgColor = animateColorAsState(
        if (checked) ThemeColors.switchOn else ThemeColors.switchOff
    )
    // The 40.dp track minus 2.dp padding on each side leaves 36.dp. A 20.dp thumb therefore
    // travels 36 - 20 = 16.dp to reach the end edge.
    val thumbOffset = animateDpAsState(
        if (checked) 16.dp else 0.dp
    )

    // clip comes before background, so the track colour stays inside the 12.dp rounded corners.
    // The inner padding keeps the thumb 2.dp off every edge.
    Box(
        modifier = modifier
            .width(40.dp)
            .height(24.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(bgColor.value)
            .noRippleClickable { onChanged(!checked) }
            .padding(2.dp)
    ) {
        // Thumb with two stacked drop shadows
        Box(
            Modifier
                .offset(x = thumbOffset.value)
                .dropShadow(
                    CircleShape,
                    Shadow(
                        radius = 8.dp,
                        color = Color.Black.copy(alpha = 0.15f),
                        offset = DpOffset(0.dp, 3.dp)
                    )
                )
                .dropShadow(
                    CircleShape,
                    Shadow(
                        radius = 1.dp,
                        color = Color.Black.copy(alpha = 0.06f),
                        spread = 0.dp,
                        offset = DpOffset(0.dp, 3.dp)
                    )
                )
                .size(20.dp)
                .background(Color.White, CircleShape)
        )
    }
}
