package app.ui.components

import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource

/**
 * Draws the drawable resource [id] through foundation Image, as OptimizedImage does: an XML
 * drawable is loaded as a vector, any other file through a painter.
 */
@Composable
fun ResourceImage(
    id: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {
    val res = LocalContext.current.resources
    // One TypedValue per call site, overwritten by each lookup.
    val typedValue = remember { TypedValue() }
    // typedValue.string holds the file path of a file-based resource and is null otherwise.
    res.getValue(id, typedValue, true)
    val path = typedValue.string
    if (path != null && path.endsWith(".xml")) {
        Image(ImageVector.vectorResource(id), contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
    } else {
        Image(painterResource(id), contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
    }
}
