/*
 * Renders a round floating button with a rotated arrow icon and a red count badge over its top
 * centre. The theme setting picks the color set, ripple configuration and container color
 * together, so dark and light modes never mix. One interaction source is shared by the button and
 * by the hover and press state read here, which drives the icon tint. The outer box draws the
 * badge after the button, so the badge appears on top of it.
 */
package app.videochat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LocalThemeSettings
import app.ui.components.ButtonRippleUnderContent
import app.ui.theme.AppFontFamily
import app.ui.theme.DarkColors
import app.ui.theme.LightColors
import app.ui.theme.accentOff
import app.ui.theme.accentOn
import app.ui.theme.colorOnFill
import app.ui.theme.red
import app.ui.theme.RippleDefaults.ripplePrimary
import app.ui.theme.RippleDefaults.rippleTertiary
import androidx.compose.foundation.interaction.collectIsPressedAsState

/**
 * enabled is forwarded only to the button; the badge is drawn regardless, and it also shows a
 * count of zero.
 */
@Composable
fun NewMessagesButton(modifier: Modifier, onClick: () -> Unit, enabled: Boolean, count: Int) {
    val isDarkMode = LocalThemeSettings.current.isDarkMode

    // The chosen color set supplies the idle, hovered and pressed colors used for the icon tint
    // below.
    val colors = if (isDarkMode) DarkColors.INSTANCE
    else LightColors.INSTANCE

    val rippleConfiguration = if (isDarkMode) ripplePrimary
    else rippleTertiary

    val backgroundColor = if (isDarkMode) accentOn else accentOff

    // remember keeps one source across recompositions; a new source on each pass would drop the
    // hover and press tracking the button reports into it.
    val interactionSource = remember { MutableInteractionSource() }

    // These states recompose the button on every press or hover change, so contentColor is picked
    // again each time.
    val isPressed = interactionSource.collectIsPressedAsState()
    val isHovered = interactionSource.collectIsHoveredAsState()

    // Hover is checked first. When the pointer is over the button while pressing, both flags are
    // true and the hovered color wins, so the pressed color shows only for non-hover input such as
    // touch.
    val contentColor = when {
        isHovered.value -> colors.hoveredColor()
        isPressed.value -> colors.pressedColor()
        else -> colors.idleColor()
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The 6 dp top padding pushes the 44 dp circle down, so the badge aligned to the box's top
        // centre overlaps its upper edge. The negative spread shrinks the shadow before it is
        // blurred, and dark mode uses a larger blur radius. Zero content padding leaves the 24 dp
        // icon centred without default button insets.
        ButtonRippleUnderContent(
            onClick = onClick,
            modifier = Modifier
                .padding(top = 6.dp)
                .size(44.dp)
                .dropShadow(
                    shape = CircleShape,
                    Shadow(
                        radius = if (isDarkMode) 4.dp else 2.dp,
                        color = if (isDarkMode) Color.Black.copy(alpha = 0.15f) else Color(0xA1183161),
                        spread = (-2).dp
                    )
                ),
            enabled = enabled,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor
            ),
            ripple = rippleConfiguration,
            contentPadding = PaddingValues(0.dp),
            interactionSource = interactionSource,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(90f),
                    tint = contentColor
                )
            })

        // The height is fixed at 16 dp with a 16 dp minimum width, so a single digit sits in a
        // circle. The 5 dp horizontal padding comes after the background, so it pads the text
        // inside the badge. Longer counts widen the badge, and CircleShape then rounds the ends
        // into a pill.
        Box(
            modifier = Modifier
                .height(16.dp)
                .widthIn(min = 16.dp)
                .background(
                    color = red,
                    shape = CircleShape
                )
                .align(Alignment.TopCenter)
                .padding(horizontal = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            // The count is printed with toString and no cap, so large or negative values appear as
            // they are. Setting includeFontPadding to false trims extra font padding so 10 sp text
            // centres vertically in the 16 dp badge.
            Text(
                text = count.toString(),
                modifier = Modifier.padding(end = 0.5.dp),
                style = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppFontFamily.fontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    ),
                    color = colorOnFill
                ),
            )
        }
    }
}
