/*
 * Draws the app logo in a square sized from the parent's constraints, centred vertically and
 * pushed right of centre horizontally. One shared instance sits in the companion object.
 * getContent is an extension on BoxWithConstraintsScope, so it can only be called inside a
 * BoxWithConstraints, where the incoming constraints are available.
 */
package login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.toDp
import app.R as AppResources

//<editor-fold desc="[class] LandscapeLogoSingleton">
class LandscapeLogoSingleton () {
    companion object { val instance = LandscapeLogoSingleton() }

    @Composable
    fun BoxWithConstraintsScope.getContent() {
        // Constraints are given in pixels, so both sides pass through toDp before they are used as
        // padding and size.
        val width = toDp(constraints.maxWidth.toFloat())
        val height = toDp(constraints.maxHeight.toFloat())
        // Logo takes 60% of the smaller side
        val boxSize = minOf(height * 0.6f, width * 0.6f)
        // Equal top and bottom padding centre the square: a height of 400 and a width of 800 give
        // a boxSize of min(240, 480) = 240, leaving 80 above and 80 below.
        val offsetVertical = (height - boxSize) / 2f
        // Sixty percent of the spare width goes before the logo: with a width of 800 and a boxSize
        // of 240, the start padding is 560 * 15 / 25 = 336, leaving 224 to the right.
        val offsetStart = (width - boxSize) * 15 / 25

        Box(
            modifier = Modifier
                .padding(
                    start = offsetStart,
                    top = offsetVertical,
                    end = 0.dp,
                    bottom = offsetVertical
                )
                .size(boxSize),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(AppResources.drawable.ch_logo),
                contentDescription = "Lumora logo",
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
//</editor-fold>
