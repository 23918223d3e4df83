/*
 * Draws a centered row inside a Box: an optional text label followed by a 32dp icon. The label's
 * color follows the dark-mode flag from localFirst, and its size is 16sp on mobile and 18sp
 * otherwise.
 */
package app.videochat.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.OptimizedImage
import app.ui.isMobile
import app.ui.localFirst
import app.ui.theme.textDark
import app.ui.theme.textLight

@Composable
fun BoxScope.SecondaryButton(
  @DrawableRes iconRes: Int,
  label: String,
  contentDescription: String?,
  hideLabel: Boolean,
) {
  Row(
    modifier = Modifier.align(Alignment.Center),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // With hideLabel true only the icon is shown, and the 12dp spacer is dropped too so the icon
    // stays centered on its own.
    if (hideLabel.not()) {
      Text(
        text = label,
        style = MaterialTheme.typography.bodyLarge.copy(
          color = when {
            localFirst.current.isDarkMode -> textDark
            else -> textLight
          },
          fontSize = if (isMobile()) 16.sp else 18.sp
        )
      )
      Spacer(Modifier.width(12.dp))
    }
    // The icon is scaled with ContentScale.Fit into its 32dp box and keeps the caller's
    // contentDescription, which may be null.
    OptimizedImage.Image(
      iconRes,
      Modifier.size(32.dp),
      contentDescription,
      Alignment.Center, ContentScale.Fit, 1f, null, currentComposer, 0, 0
    )
  }
}
