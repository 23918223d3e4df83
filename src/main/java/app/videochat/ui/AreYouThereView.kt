/*
 * Draws a full-screen view over a parent box, in three layers stacked in declaration order. A
 * cropped background image fills the box. A column holds two centred lines of text and a
 * height-capped content area. A step button is pinned to the bottom centre and paints above the
 * other two. The button shows state.currentStep while it is positive and a fallback string
 * otherwise, and its click is routed through actionListener.
 */
package app.videochat.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import app.ui.isMobile
import app.ui.components.AppTextButton
import app.ui.components.ButtonVariant
import app.ui.theme.SurfaceColors
import app.ui.event.AreYouThere
import app.ui.event.InputEvent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.imaging.BitmapTransformer

@Composable
fun BoxScope.AreYouThereView(state: AreYouThere, actionListener: (InputEvent) -> Unit) {


    // Gap between the button and the bottom edge: 16dp on mobile, 24dp otherwise. The same value
    // also feeds the bottom reserve of the content box further down.
    val padding = (
            if (isMobile()) {
                16
            } else {
                24
            }
            ).dp

    val context = LocalContext.current
    // The image loads asynchronously with a crossfade and is passed through BitmapTransformer
    // before it is displayed.
    val backgroundImageRequest = ImageRequest.Builder(context)
        .data(2131231089)
        .transformations(listOf(BitmapTransformer(context)))
        .crossfade(true)
        .build()
    // ContentScale.Crop scales the image to cover the whole box and cuts off whatever overflows on
    // either axis.
    AsyncImage(
        model = backgroundImageRequest,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent(remember { NavLambdas(0) as ContentDrawScope.() -> Unit })
    )

    // Padding is set only at the top and sides; the bottom gap comes from the content box's
    // reserve and the trailing spacer.
    Column(
        Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        // This weight spacer and the one after the content box split the leftover height equally,
        // so the text block and content sit vertically centred between the fixed 16dp spacers.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.interaction),
            style = MaterialTheme.typography.headlineMedium.copy(
                color = SurfaceColors.textOnDark,
                textAlign = TextAlign.Center,
            ),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.during_countdown),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = SurfaceColors.textOnDark,
                textAlign = TextAlign.Center,
            ),
        )
        Spacer(Modifier.height(24.dp))
        // The bottom padding reserves room for the pinned button: 16 + 52 + 16 = 84dp on mobile
        // and 16 + 52 + 24 = 92dp otherwise. The box's height is then capped at 168dp.
        BoxWithConstraints(
            modifier = Modifier
                .padding(bottom = 16.dp + (52.dp + padding))
                .heightIn(
                    min = 0.dp,
                    max = 168.dp,
                )
        ) {
            // Passes the BoxWithConstraints scope, so the content can read the constraints left
            // after the padding and the height cap.
            AreYouThereContent(this, state)
        }

        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(16.dp))
    }
    // widthIn comes before fillMaxWidth, so the button fills the available width only up to 460dp.
    // The button is enabled for any step other than 0, including negative steps, which show the
    // fallback text.
    AppTextButton(
        text = if (state.currentStep > 0) {
            state.currentStep.toString()
        } else {
            stringResource(R.string.initializing_rtc_client)
        },
        textSize = 18.sp,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = padding,
            )
            .height(
                if (isMobile()) {
                    52.dp
                } else {
                    60.dp
                }
            )
            .widthIn(
                min = 52.dp,
                max = 460.dp,
            )
            .fillMaxWidth(),
        variant = ButtonVariant.VIDEO_CHAT_SECONDARY,
        onClick = remember(actionListener) {
            // Remembered per actionListener, so a new wrapper is built only when the listener
            // changes; the fixed argument 13 is passed along with it.
            ActionDispatchLambda(actionListener, 13) as () -> Unit
        },
        enabled = (state.currentStep != 0),
    )
}
