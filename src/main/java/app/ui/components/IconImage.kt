package app.ui.components

import android.util.TypedValue
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource

/**
 * Draws a drawable resource as a Material3 icon without a content description, as OptimizedIcon
 * does: an XML drawable is loaded as a vector, any other file through a painter.
 */
object IconImage {
  @Composable
  fun icon(icon: Int, modifier: Modifier? = null, tint: Color) {
    val res = LocalContext.current.resources
    // One TypedValue per call site, overwritten by each lookup.
    val typedValue = remember { TypedValue() }
    // typedValue.string holds the file path of a file-based resource and is null otherwise.
    res.getValue(icon, typedValue, true)
    val path = typedValue.string
    if (path != null && path.endsWith(".xml")) {
      Icon(ImageVector.vectorResource(icon), null, modifier ?: Modifier, tint)
    } else {
      Icon(painterResource(icon), null, modifier ?: Modifier, tint)
    }
  }
}
