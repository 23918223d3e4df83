/*
 * Draws a plus icon from a drawable resource, tinted with the theme's accent color, as a
 * fixed-size decorative image.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.SurfaceColors

@Composable
fun AppButtonIconComposable(scope: BoxScope) {
    val accentColor = SurfaceColors.accent
    // The null content description marks the icon as decorative. Padding is applied before size,
    // so the image gets 44dp inside a 52dp footprint.
    ResourceImage(
        id = R.drawable.plus_icon,
        modifier = Modifier
            .padding(4.dp)
            .size(44.dp),
        contentDescription = null,
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(accentColor)
    )
}
