/*
 * Draws a rounded Google login button whose icon size, label size and gap scale with the requested
 * height. While loading, a progress indicator replaces the icon and label; otherwise the icon is
 * drawn, and the label only when text is non-empty. A disabled button keeps its container color
 * and is dimmed with alpha instead.
 */
package login.ui

import app.ui.components.CircularProgress
import app.ui.theme.AppFontFamily
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp

@Composable
fun showLoginButton(
    onClick: () -> Unit,
    text: String?,
    textColor: Color,
    containerColor: Color,
    contentColor: Color,
    enabled: Boolean,
    height: Dp,
    modifier: Modifier,
    loading: Boolean,
) {
    val imgId =
        R.drawable.ic_google

    val btnShape = RoundedCornerShape(20.dp)
    // The disabled container color equals the enabled one, so the only visual change when disabled
    // is the half alpha applied to the modifier.
    val btnColors =
        ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = containerColor
        )

    Button(
        onClick = onClick,
        modifier = modifier.alpha(if (enabled) 1f else 0.5f).height(height),
        enabled = enabled,
        shape = btnShape,
        colors = btnColors,
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        if (loading) {
            // contentColor is used only here, to tint the progress indicator.
            CircularProgress(contentColor)
        } else {
            val textSize: TextUnit
            val iconSize: Dp
            val spacer: Dp

            // Text, icon and spacing scale with the button height.
            when {
                height >= 64.dp -> {
                    // Above 64dp only the icon keeps growing: at 72dp the fraction is 8/16 = 0.5,
                    // which gives a 36dp icon; heights over 80dp push the fraction past 1, and
                    // this code does not clamp it.
                    textSize = 18.sp; iconSize = lerp(32.dp, 40.dp,
                        (height.value - 64f) / 16f); spacer = 12.dp
                }

                height > 56.dp -> {
                    textSize = 18.sp; iconSize = 32.dp; spacer = 12.dp
                }

                height >= 44.dp -> {
                    // Linear band from 44dp to 56dp: at 50dp, t is 6/12 = 0.5, which gives 16sp
                    // text, a 30dp icon and a 10dp gap; at 56dp, t is 1 and the values match the
                    // fixed band just above.
                    val t = (height.value - 44f) / 12f
                    textSize = lerp(14.sp, 18.sp, t)
                    iconSize = lerp(28.dp, 32.dp, t)
                    spacer = lerp(8.dp, 12.dp, t)
                }

                else -> {
                    textSize = 14.sp; iconSize = 28.dp; spacer = 8.dp
                }
            }

            Image(
                painter = painterResource(imgId),
                contentDescription = text,
                modifier = Modifier.size(iconSize),
                contentScale = ContentScale.FillBounds
            )

            // With null or empty text only the icon is drawn, without the gap, and the image then
            // has no content description.
            if (!text.isNullOrEmpty()) {
                Spacer(Modifier.width(spacer))
                Text(
                    text = text,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontFamily = AppFontFamily.fontFamily,
                        fontSize = textSize,
                        fontWeight = FontWeight.SemiBold,
                        color = textColor
                    )
                )
            }
        }
    }
}
