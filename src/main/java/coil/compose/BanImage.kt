package coil.compose

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

/**
 * Shows the ban screen's picture in the box [modifier] describes, cropped to fill it. Until the
 * picture is loaded ([bitmap] null) only the box is drawn, so its border and background keep the
 * layout in place.
 */
@Composable
fun BanImage(bitmap: Bitmap?, modifier: Modifier, contentDescription: String?) {
    if (bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(modifier)
    }
}
