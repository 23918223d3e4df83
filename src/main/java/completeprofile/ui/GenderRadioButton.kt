/*
 * Shows one selectable gender option as a circular icon with a stroked chart halo behind it and a
 * label below. One animated value from 0 to 1 tracks selection and drives the halo's alpha, the
 * icon's alpha, a dimming overlay and a white inner shadow. The label colour animates on its own
 * from the theme mode and selection. The halo bitmap is loaded and scaled inside remember, so it
 * is rebuilt only when its size, drawable or theme changes. The caller owns isSelected, and a
 * click on the icon, with no ripple, only calls onClick.
 */
package completeprofile.ui

import app.ui.components.ResourceImage as OptimizedImage
import app.ui.theme.SurfaceColors
import app.ui.LocalThemeParams
import app.ui.toRoundPx as dpToPx
import app.ui.noRippleClickable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.model.commonModels.SexModel
import com.utils.BitmapUtils

@Composable
fun GenderRadioButton(
    onClick: () -> Unit,
    gender: SexModel,
    elementSize: Dp,
    elementSpacing: Dp,
    isSelected: Boolean,
    modifier: Modifier
) {
    val isDark = LocalThemeParams.current.isDarkMode

    // Animates toward 1 when selected and 0 otherwise, so every effect below fades instead of
    // switching.
    val selectedAlpha by animateFloatAsState(targetValue = if (isSelected) 1f else 0f)

    // The first drawable is the plain icon drawn in front, and the second is the stroked chart
    // drawn behind it as the halo.
    val (chartNoStrokeDrawableId, chartDrawableId) = when (gender) {
        SexModel.MALE -> Pair(
            R.drawable.chart_plain_male,
            R.drawable.chart_stroke_male
        )

        SexModel.FEMALE -> Pair(
            R.drawable.chart_plain_female,
            R.drawable.chart_stroke_female
        )
    }

    val context = LocalContext.current

    // The halo is 1.51 times the element, so it extends past the element's bounds; a 40.dp element
    // gives a halo of about 60.4dp, converted to pixels.
    val chartIconSize = dpToPx(1.51f * elementSize)

    // The keys limit the decode and scale to changes in pixel size, drawable or theme, not every
    // recomposition.
    val chartIcon = remember(chartIconSize, chartDrawableId, context.theme) {
        val resources = context.resources
        // An empty bitmap stands in when the drawable cannot be loaded
        val image = runCatching {
            ImageBitmap.imageResource(resources, chartDrawableId)
        }.getOrElse { ImageBitmap(0, 0) }
        BitmapUtils.scaleBitmap(
            image.asAndroidBitmap(),
            chartIconSize,
            chartIconSize
        ).asImageBitmap()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier.size(elementSize),
            contentAlignment = Alignment.TopStart
        ) {
            // Because the halo is larger than this box, topLeft goes negative (for example, a 100
            // px box with a 151 px halo gives -25.5), so the halo spills evenly past every edge.
            Box(
                modifier =
                Modifier.fillMaxSize()
                    .drawBehind {
                        // Centered halo behind the icon, fading in with the selection
                        drawImage(
                            image = chartIcon,
                            topLeft = Offset(
                                (size.width - chartIconSize) / 2f,
                                (size.height - chartIconSize) / 2f
                            ),
                            alpha = selectedAlpha
                        )
                    }
            )
            // The icon's alpha runs from 0.5 when unselected to 1 when selected.
            OptimizedImage(
                chartNoStrokeDrawableId,
                Modifier.alpha(0.5f + selectedAlpha * 0.5f)
                    .fillMaxSize()
                    .drawWithContent {
                        // Drawing the content first puts the circle overlay on top of the icon
                        // image.
                        drawContent()
                        // Dims the icon while it is not selected
                        drawCircle(
                            color = if (isDark) Color.Black else Color.White,
                            alpha = (1f - selectedAlpha) * 0.3f
                        )
                    }
                    .innerShadow(
                        CircleShape,
                        Shadow(
                            radius = 10.dp,
                            color = Color.White.copy(alpha = selectedAlpha * 0.6f),
                            offset = DpOffset(0.dp, 4.dp)
                        )
                    )
                    .noRippleClickable(onClick)
            )
        }
        // Spaces the label below the icon box; only the icon, not the label, handles clicks.
        Spacer(modifier = Modifier.height(elementSpacing))

        // In dark mode, selection picks between two surface colours; in light mode, it picks the
        // light text colour at full or half alpha.
        val color by animateColorAsState(
            if (isDark) {
                if (isSelected) {
                    SurfaceColors.selectedDark
                } else {
                    SurfaceColors.unselectedDark
                }
            } else {
                if (isSelected) {
                    SurfaceColors.textLight
                } else {
                    SurfaceColors.textLight.copy(alpha = 0.5f)
                }
            }
        )

        // The label string is chosen per gender, mirroring the drawable choice above.
        val title = when (gender) {
            SexModel.MALE -> stringResource(id = R.string.key_male)
            SexModel.FEMALE -> stringResource(id = R.string.key_female)
        }

        Text(
            text = title,
            color = color,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
