/*
 * Draws the abuse-report screen: a darkened full-screen background image, a vertically centred
 * title, prompt and report carousel, and a bottom row with a cancel button and the report button.
 * ReportAbuseContent lays the screen out and hands reportAbuse, states and actionListener down to
 * ReportList. ReportList relaunches an effect each time the snapped item's offset changes and
 * renders the carousel inside a BoxWithConstraints. User actions leave these composables only
 * through actionListener.
 */
package app.videochat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.components.AppTextButton
import app.ui.components.ButtonVariant
import app.ui.PlaceholderBitmap
import app.ui.CompositionLocals
import app.ui.ScreenLayouts
import app.ui.theme.SurfaceColors
import app.ui.event.ReportAbuse
import app.ui.event.InputEvent
import app.ui.ThemeParams
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.asImageBitmap

@Composable
internal fun ReportAbuseContent(
    reportAbuse: ReportAbuse,
    states: ReportListStates,
    actionListener: (InputEvent) -> Unit,
) {
    // The list's bottom padding and the button row both use these two sizes, so they must change
    // together or the list will run under the buttons.
    val btnMarginTop = if (ScreenLayouts.isMobile()) 16.dp else 24.dp
    val btnHeight = if (ScreenLayouts.isMobile()) 52.dp else 60.dp

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Falls back to the placeholder bitmap while reportAbuse has no blurred background, so a
        // backdrop is always drawn.
        Image(
            bitmap = reportAbuse.blurredBg ?: PlaceholderBitmap.bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().drawWithContent {
                // Draws the image first and then a half-transparent black rectangle over it, which
                // darkens the backdrop behind the light text colour.
                drawContent()
                drawRect(Color.Black.copy(alpha = 0.5f))
            },
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.padding(top = 16.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))
            // The two equal weights split the leftover height, which centres the title, prompt and
            // list in the space below the fixed 16 dp top padding and spacer.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.report_abuse),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.headlineMedium.copy(
                    color = SurfaceColors.textOnDark, textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.report_abuse_prompt),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = SurfaceColors.textOnDark, textAlign = TextAlign.Center
                )
            )

            // The bottom padding keeps the list clear of the button row. On mobile it is 16 + 52 +
            // 16 = 84 dp, and otherwise 16 + 60 + 24 = 100 dp. The list itself is capped at 180 dp
            // high.
            ReportList(
                reportAbuse = reportAbuse, states = states, actionListener = actionListener,
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp + btnHeight + btnMarginTop)
                    .fillMaxWidth()
                    .heightIn(min = 0.dp, max = 180.dp)
            )

            Spacer(Modifier.weight(1f))
        }

        // The row is pinned to the bottom of the Box, outside the Column, so it stays put whatever
        // height the centred content takes. Its width is held between 52 and 460 dp.
        Row(
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = btnMarginTop)
                .height(btnHeight).widthIn(min = 52.dp, max = 460.dp)
        ) {
            // Remembered per actionListener, so each recomposition passes the same click lambda to
            // the button until the listener itself changes.
            val cancelClick = remember(actionListener) { ActionDispatchLambda(actionListener, 1) as () -> Unit }
            AppTextButton(
                cancelClick, stringResource(R.string.cancel), textSize = 18.sp,
                variant = ButtonVariant.VIDEO_CHAT_SECONDARY,
                modifier = Modifier.fillMaxHeight().weight(1f)
            )
            Spacer(Modifier.width(8.dp))
            // Overrides localFirst only for the report button, passing true as the first
            // ThemeParams argument and keeping isDrawerVersion from the enclosing value.
            CompositionLocalProvider(CompositionLocals.localFirst provides ThemeParams(true, CompositionLocals.localFirst.current.isDrawerVersion)) {
                ReportAbuseButton(
                    this, actionListener
                )
            }
        }
    }
}

@Composable
internal fun ReportList(
    reportAbuse: ReportAbuse, states: ReportListStates, actionListener: (InputEvent) -> Unit,
    modifier: Modifier
) {
    // ReportListContent gets this scope, which is cancelled when ReportList leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Offset of the currently snapped item; re-runs the effect when it changes
    val select = states.layoutInfo.currentItem()?.info?.offset

    // The effect is keyed on the offset, so each change cancels the running coroutine and starts a
    // new one. The key is null while no item is current. The coroutine runs directly, with this
    // effect's scope as its receiver.
    LaunchedEffect(select) {
        (NearestIndexCoroutine(states, reportAbuse, actionListener, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    // The constraints it passes on include the 180 dp height cap that the caller sets.
    BoxWithConstraints(modifier) {
        ReportListContent(
            states, reportAbuse, coroutineScope
        )
    }
}
