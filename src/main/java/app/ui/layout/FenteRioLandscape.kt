/*
 * Lays out the ban dialog for landscape screens: a square image with an optional caption on the
 * left and a scrollable column of ban details on the right, over a shadowed gradient card. The Row
 * measures itself after layout and stores its size in a remembered state. That state then sizes
 * both the background card and the image box, so the first frame uses a zero size and a second
 * pass corrects it. Taps on the reason link, reason text, duration and buy button are reported to
 * `actionListener` with the codes 0, 1, 2 and 3.
 */
package app.ui.layout

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import app.R
import app.ban.FenteRioState
import app.ui.CompositionLocals
import app.ui.TextData
import app.ui.LinkTextBuilder.buildLinkText
import app.ui.throttledClickable
import app.ui.components.AppTextButton
import coil.compose.BanImage
import app.ui.theme.AccentColors
import app.ui.theme.AppColors
import app.ui.theme.AppFontFamily
import app.ui.theme.GradientBrushes
import app.ui.theme.SurfaceColors
import fenterio.SettingsDialogHost

/**
 * Horizontal offset at which the background card starts. The card's width is reduced by the same
 * amount, so its right edge lines up with the Row while the image sticks out past its left edge.
 */
val INSET: Dp = 63.dp

/**
 * Must be called inside a Box whose `BoxScope` is passed as `scope`, because the outer container
 * centres itself with that scope's `align`.
 */
@Composable
fun LandscapeContent(
    scope: BoxScope,
    state: FenteRioState,
    modifier: Modifier = Modifier,
    actionListener: (Int) -> Unit
) {
    // Used only as a null check before reporting the buy action, so the buy button reports nothing
    // when no activity is available.
    val context = LocalActivity.current
    val density = LocalDensity.current
    // Only `isDarkMode` is read from this local. It chooses between the dark and light variants of
    // every brush and color below.
    val first = CompositionLocals.localFirst.current
    val isDark = first.isDarkMode

    // Remembered without a key, so the measured Row size survives recompositions. It starts at
    // `DpSize.Zero` until the first layout callback replaces it.
    val sizeState = remember { mutableStateOf(DpSize.Zero) }
    // One brush fills both the card and the image background, so they always share the same theme
    // gradient.
    val brush = if (isDark) GradientBrushes.dark else GradientBrushes.light

    // Brings `scope` into context so `.align(Alignment.Center)` resolves against the caller's Box.
    with(scope) {
        // The width is held between 500dp and 745dp. The 745 maximum is also the denominator of
        // the image width ratio below.
        Box(
            modifier = modifier
                .align(Alignment.Center)
                .wrapContentSize()
                .widthIn(min = 500.dp, max = 745.dp)
                .padding(SettingsDialogHost.padding),
            contentAlignment = Alignment.TopStart
        ) {
            // Background card, inset from the start so the image overlaps its edge
            Box(
                modifier = Modifier
                    .padding(start = INSET)
                    .align(Alignment.Center)
                    .dropShadow(
                        shape = RoundedCornerShape(24.dp),
                        shadow = Shadow(50.dp, AccentColors.shadow, spread = 0.dp, offset = DpOffset(0.dp, 0.dp))
                    )
                    .background(brush, RoundedCornerShape(24.dp))
                    .size(sizeState.value.copy(width = sizeState.value.width - INSET))
            )

            // As the only child not sized from `sizeState`, the Row is the source of the measured
            // size that the card and the image box read back.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    // Remember the row's size; the card and the image follow it
                    .onGloballyPositioned { coords ->
                        val w = with(density) { coords.size.width.toDp() }
                        // Pixel sizes are converted to Dp with the current density so they can be
                        // compared with the Dp constants used elsewhere.
                        val h = with(density) { coords.size.height.toDp() }
                        // Writing a new `DpSize` triggers recomposition. Once the size stops
                        // changing, an equal value is written and the layout settles.
                        sizeState.value = DpSize(w, h)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Left: image
                Box(
                    modifier = Modifier
                        .width(
                            min(
                                sizeState.value.height - 32.dp * 2,
                                sizeState.value.width * 295f / 745f
                            )
                        )
                        .height(sizeState.value.height),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 32dp vertical padding accounts for the `height - 32.dp * 2` in the box
                    // width above. The width is the smaller of row height minus 64dp and 295/745
                    // of the row width. Example: a 745×400 row gives min(336, 295) = 295dp, and a
                    // 600×300 row gives min(236, 237.6) = 236dp. `sizeIn` then keeps the square
                    // between 148dp and 295dp. The caption's 279dp maximum plus its 8dp padding on
                    // each side also comes to 295dp.
                    BanImage(
                        state.bitmap,
                        Modifier
                            .align(Alignment.CenterStart)
                            .padding(vertical = 32.dp)
                            .border(2.dp, Color.White, RoundedCornerShape(16.dp))
                            .background(brush, RoundedCornerShape(16.dp))
                            .clip(RoundedCornerShape(16.dp))
                            .sizeIn(
                                minWidth = 148.dp,
                                minHeight = 148.dp,
                                maxWidth = 295.dp,
                                maxHeight = 295.dp
                            )
                            .aspectRatio(1f, matchHeightConstraintsFirst = true),
                        null
                    )

                    // Caption over the bottom of the image
                    state.banQuote?.let { caption ->
                        Text(
                            text = caption,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(8.dp)
                                .widthIn(max = 279.dp)
                                .background(
                                    if (isDark) SurfaceColors.captionBackgroundDark else SurfaceColors.captionBackgroundLight,
                                    RoundedCornerShape(22.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            style = TextStyle(
                                color = if (isDark) AppColors.textOnDark else AppColors.captionTextLight,
                                fontSize = 16.sp,
                                fontFamily = AppFontFamily.fontFamily
                            )
                        )
                    }
                }

                // Right: info column
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(24.dp)
                        .align(Alignment.CenterVertically)
                        .wrapContentHeight()
                        .defaultMinSize(minHeight = 250.dp)
                        .weight(450f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Title
                    Text(
                        text = stringResource(R.string.ban_dialog_title),
                        style = TextStyle(
                            color = if (isDark) AppColors.textOnDark else AppColors.titleLight,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily.fontFamily,
                            textAlign = TextAlign.Center
                        )
                    )
                    // Fixed gap between the title and the reason text. The same 7.8dp gap follows
                    // the reason and the duration.
                    Spacer(Modifier.height((7.8f).dp))

                    // Body style
                    val bodyStyle = TextStyle(
                        color = if (isDark) AccentColors.bodyDark else AppColors.bodyLight,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily,
                        textAlign = TextAlign.Center
                    )

                    // Reason text
                    state.banReasonResId?.let { reasonRes ->
                        val text = buildLinkText(
                            listOf(
                                TextData(stringResource(R.string.why_are_you_see_this_message) + " "),
                                TextData(
                                    text = stringResource(reasonRes),
                                    style = SpanStyle(
                                        color = AppColors.link,
                                        textDecoration = TextDecoration.Underline
                                    ),
                                    onClick = { actionListener(0) }
                                )
                            )
                        )
                        // The whole paragraph reports code 1 through a throttled click, while the
                        // underlined reason span built above reports code 0 on its own.
                        Text(
                            text = text,
                            modifier = Modifier.throttledClickable {
                                // Code 1 stands for a tap anywhere on the reason paragraph.
                                actionListener(1)
                            },
                            style = bodyStyle
                        )
                    }
                    // Added even when `banReasonResId` is null, so the gap under the title then
                    // becomes 15.6dp.
                    Spacer(Modifier.height((7.8f).dp))

                    // Duration
                    if (state.isBanDurationVisible) {
                        // `formattedDuration` is appended after a single space to the localized
                        // label.
                        Text(
                            text = stringResource(R.string.ban_duration) + " " + state.formattedDuration,
                            modifier = Modifier.throttledClickable {
                                // Code 2 stands for a tap on the duration line.
                                actionListener(2)
                            },
                            style = bodyStyle
                        )
                        // Kept inside the condition so that no extra gap appears above the ID when
                        // the duration is hidden.
                        Spacer(Modifier.height((7.8f).dp))
                    }

                    // ID
                    Text(
                        text = "ID: " + state.banId,
                        style = bodyStyle
                    )

                    // Buy button
                    if (state.isBuyButtonVisible) {
                        // The larger 23.5dp gap separates the button from the detail lines and
                        // appears only with the button.
                        Spacer(Modifier.height((23.5f).dp))
                        // Fills the column width at a fixed 72dp height. It reports code 3 only
                        // when `LocalActivity` is not null.
                        AppTextButton(
                            onClick = { context?.let { actionListener(3) } },
                            text = stringResource(R.string.ban_dialog_buy_button),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(72.dp)
                        )
                    }

                    // Promote text
                    if (state.isPromoteTextVisible) {
                        // Uses the same 23.5dp gap as the button, so the promote text sits apart
                        // from whatever element comes before it.
                        Spacer(Modifier.height((23.5f).dp))
                        // Reuses the body style at 14sp instead of 16sp, keeping its color, font
                        // and centring.
                        Text(
                            text = stringResource(R.string.ban_dialog_promote_text),
                            style = bodyStyle.copy(fontSize = 14.sp)
                        )
                    }
                }
            }
        }
    }
}
