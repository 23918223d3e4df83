/*
 * Sizes two equal square tiles from the constraints of a BoxWithConstraints scope and lays them
 * out in a top-aligned row with an 8dp gap. The left tile has a red border and shows the bitmap
 * carried by the event; the right tile has a purple border and shows fixed drawables only. Each
 * tile puts a 36dp ring badge at its bottom centre, over the picture.
 */
package app.videochat.ui

import app.ui.components.OptimizedImage
import app.ui.event.AreYouThereEvent
import app.ui.theme.ColorPalette
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// Two square avatar tiles side by side, each at most half the width and never taller than the space.
@Composable
fun AreYouThereContent(scope: BoxWithConstraintsScope, avatar: AreYouThereEvent) {
    // The 8dp taken off here is the width of the Spacer between the tiles, so a 328dp-wide scope
    // gives each tile (328 - 8) / 2 = 160dp.
    val maxWidth = (scope.maxWidth - 8.dp) / 2
    var localAvatarSize = maxWidth
    // Clamps the size to the height: a scope 160dp wide per tile but only 120dp high makes both
    // tiles 120dp squares.
    if (scope.maxHeight < localAvatarSize) localAvatarSize = scope.maxHeight
    Row(verticalAlignment = Alignment.Top) {
        Box(
            Modifier.size(localAvatarSize).border(2.dp, Color(ColorPalette.red.toULong()), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Clipped with the same 16dp rounded shape as the border, so the picture's corners
            // stay inside it.
            Image(avatar.imageBitmap, null, Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)))
            // Drawn after the picture, so the badge sits on top of it, inset 16dp from the bottom
            // edge.
            OptimizedImage.Image(
                R.drawable.rtc_avatar_ring, Modifier.padding(16.dp).size(36.dp).align(Alignment.BottomCenter),
                null, Alignment.Center, ContentScale.Fit, 1f, null, currentComposer, 0, 0,
            )
        }
        // This gap is the 8dp subtracted before halving, so the two tiles and the gap never exceed
        // the scope's width.
        Spacer(Modifier.width(8.dp))
        Box(
            Modifier.size(localAvatarSize).border(2.dp, Color(ColorPalette.purple.toULong()), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            OptimizedImage.Image(
                R.drawable.ic_incoming_user_small, Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
                null, Alignment.Center, ContentScale.Fit, 1f, null, currentComposer, 0, 0,
            )
            OptimizedImage.Image(
                R.drawable.rtc_avatar_ring_self, Modifier.padding(16.dp).size(36.dp).align(Alignment.BottomCenter),
                null, Alignment.Center, ContentScale.Fit, 1f, null, currentComposer, 0, 0,
            )
        }
    }
}
