/*
 * Builds a full-screen notice for an account that is already logged in. A background image runs
 * behind a column that holds the splash icon, a centred message and the logout button. The
 * background and the column are emitted as siblings, so the caller's layout decides how they
 * overlap. Button height and bottom padding come from ScreenLayouts.isMobile() and pass down to
 * the button content. The button is composed under an overridden ThemeParams.
 */
package app.videochat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.savedstate.serialization.a_2
import app.ui.CompositionLocals
import app.ui.ScreenLayouts
import app.ui.ThemeParams
import app.ui.components.OptimizedImage
import app.imaging.BitmapTransformer
import app.ui.theme.SurfaceColors
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import androidx.compose.runtime.currentComposer
import app.ui.event.InputEvent
import coil3.request.transformations

@Composable
fun AccountAlreadyLoggedView(actionListener: (InputEvent) -> Unit) {
    val context = LocalContext.current
    // The bg drawable goes through BitmapTransformer and then crossfades in. The draw lambda from
    // a_2 is wrapped in remember, so one instance is kept across recompositions rather than
    // rebuilt each time.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(R.drawable.bg)
            .transformations(BitmapTransformer(context))
            .crossfade(true)
            .build(),
        modifier = Modifier.Companion
            .fillMaxSize()
            .drawWithContent(remember { a_2(29) as ContentDrawScope.() -> Unit }),
        contentScale = ContentScale.Crop,
        contentDescription = null
    )

    // Mobile gives 52 dp and anything else 60 dp. The bottom padding below follows the same split,
    // 16 dp versus 24 dp.
    val standardButtonHeight = if (ScreenLayouts.isMobile()) {
        52.dp
    } else {
        60.dp
    }

    val supportButtonPaddingBottom = if (ScreenLayouts.isMobile()) {
        16.dp
    } else {
        24.dp
    }

    // The column has no bottom padding. The gap under the button comes only from
    // supportButtonPaddingBottom, applied on the button itself.
    Column(
        modifier = Modifier.Companion
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one above the button take equal shares of the spare height. That
        // keeps the icon and message vertically centred, while the button is pushed to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        OptimizedImage.Image(
            R.drawable.splash_icon_full,
            Modifier.align(Alignment.CenterHorizontally),
            null, Alignment.Center, ContentScale.Fit, 1f, null, currentComposer, 0, 0
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.app_accountAlreadyLogged),
            style = MaterialTheme.typography.headlineMedium.copy(
                color = SurfaceColors.textOnDark,
                textAlign = TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.weight(1f))
        // localFirst is overridden only for the button. The first ThemeParams value is forced to
        // true, and isDrawerVersion is copied from the enclosing value so the drawer setting
        // carries through.
        CompositionLocalProvider(
            CompositionLocals.localFirst provides ThemeParams(
                true,
                CompositionLocals.localFirst.current.isDrawerVersion
            )
        ) {

            AccountAlreadyLoggedButtonContent(
                supportButtonPaddingBottom,
                standardButtonHeight,
                actionListener
            )

        }
    }
}
