/*
 * Draws the portrait ban notice as a dialog card inside a BoxScope: an image with an optional
 * quote badge on its lower edge, a title, an optional clickable reason, an optional duration, the
 * ban ID, and an optional buy button and promo text, all in one scrolling column. The column
 * writes its measured size into remembered state, and that size both shapes the rounded gradient
 * card drawn behind it and feeds the vertical offset that centres the dialog, so a size change
 * leads to one more recomposition. Sizes shrink in a compact mode chosen from the width and height
 * held in screenSize, and colours switch on the palette's isWhite flag. User actions leave only
 * through actionListener as integer codes.
 */
package app.ui.layout

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import coil.compose.BanImage
import app.ui.components.AppTextButton
import app.ui.LocalPalette
import app.ui.LinkTextBuilder
import app.ui.TextData
import app.ui.theme.AccentColors
import app.ui.theme.AppFontFamily
import app.ui.theme.BadgeColors
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.GradientBrushes
import app.ui.theme.SurfaceColors
import app.ban.FenteRioState
import fenterio.SettingsDialogHost
import com.bumptech.glide.c_2

// Компактная раскладка, когда ширина ≤ 375 или высота < 650.
private val widthBreakpoint: Dp = 375.dp
private val heightBreakpoint: Dp = 650.dp

/**
 * Taps are reported as codes through actionListener: 3 for the reason link and 1 for the buy
 * button; no other code is sent from this function.
 */
@Composable
fun BoxScope.FenteRioPortrait(
    state: FenteRioState,
    modifier: Modifier = Modifier,
    actionListener: (Int) -> Unit,
) {
    val activity = LocalActivity.current
    val density = LocalDensity.current
    // Only the width and height of this value are read, both as Dp, for the compact test and for
    // the centring sum.
    val screenSize = c_2.r()

    // Compact mode roughly halves the image (148 against 295 dp) and the card's top inset (34
    // against 68 dp), and also changes the badge position and some gaps further down.
    val isCompact =
        screenSize.width <= widthBreakpoint || screenSize.height < heightBreakpoint
    val bitmapHeight = if (isCompact) 148.dp else 295.dp
    val backgroundTopPadding = if (isCompact) 34.dp else 68.dp
    // Holds the column's last measured size; it starts at zero and is written by
    // onGloballyPositioned, so the first frame lays out with a zero size and the following one
    // uses the real measurement.
    var columnSize by remember { mutableStateOf(DpSize.Zero) }
    // When isWhite is true the light gradients and light-surface text colours are used everywhere
    // below; otherwise the dark set is used.
    val paletteWhite = LocalPalette.current.isWhite

    // Принудительная центровка диалога в портретной ориентации
    val centeringOffset = if (LocalInspectionMode.current) 0.dp else {
        // Вычисляем смещение для центрирования диалога
        val availableHeight = screenSize.height - SettingsDialogHost.padding * 2f
        // The visible card height leaves out the top inset, because the image sticks up into that
        // inset above the card's edge.
        val dialogHeight = columnSize.height - backgroundTopPadding
        // Example: height 800, measured column 500, non-compact inset 68 and host padding p give
        // availableHeight 800 − 2p, dialogHeight 432 and offset (800 − 2p − 432) / 2 − 68 = 116 −
        // p. In inspection mode the offset is fixed at zero instead.
        val centerOffset = (availableHeight - dialogHeight) / 2f - backgroundTopPadding
        centerOffset
    }

    // Width is held between 280 and 500 dp before the host padding is added, and children align
    // top-start so the card and the column share the same origin.
    Box(
        modifier = Modifier
            .run {
                // Сдвигаем диалог для центрирования
                if (centeringOffset > 0.dp) {
                    // Only a positive offset moves the dialog down; a zero or negative result
                    // leaves it pinned at the top centre.
                    offset(y = centeringOffset)
                } else {
                    this
                }
            }
            .align(Alignment.TopCenter)
            .wrapContentSize()
            .widthIn(280.dp, 500.dp)
            .padding(SettingsDialogHost.padding),
        contentAlignment = Alignment.TopStart,
    ) {
        // Card background behind the column: it starts backgroundTopPadding below the top, so the
        // upper part of the image overhangs the card, and it takes the column's width and the
        // column's height minus that inset, so its bottom meets the column's bottom. The shadow
        // and the gradient share the 24 dp corner shape.
        Box(
            modifier = Modifier
                .padding(top = backgroundTopPadding)
                .dropShadow(
                    shape = RoundedCornerShape(24.dp),
                    shadow = Shadow(
                        radius = 50.dp,
                        color = AccentColors.shadow,
                        spread = 0.dp,
                        offset = DpOffset.Zero
                    )
                )
                .align(Alignment.TopCenter)
                .background(
                    brush = if (paletteWhite) {
                        GradientBrushes.light
                    } else {
                        GradientBrushes.dark
                    },
                    shape = RoundedCornerShape(24.dp)
                )
                .size(
                    columnSize.copy(height = columnSize.height - backgroundTopPadding)
                )
        )

        // Foreground content; its measured size drives both the card size and the centring offset,
        // so adding or removing items here resizes the card and moves the dialog.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .onGloballyPositioned {
                    // Converts the pixel size to Dp with the current density; with the default
                    // structural equality of mutableStateOf, an unchanged size does not trigger
                    // another recomposition.
                    columnSize = with(density) {
                        DpSize(
                            width = it.size.width.toDp(),
                            height = it.size.height.toDp(),
                        )
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Stacks the image and the optional quote badge. The badge is bottom-aligned, but its
            // top padding of 127 (compact) or 274 dp is transparent, so its coloured pill starts
            // 21 dp above the bottom of the 148 or 295 dp image and the rest hangs below it,
            // making this box taller.
            Box(
                modifier = Modifier
            ) {
                // Square image of bitmapHeight with a 2 dp white border and a gradient fill under
                // the bitmap; the clip keeps the bitmap inside the 16 dp corners.
                BanImage(
                    bitmap = state.bitmap,
                    modifier = Modifier
                        .border(
                            width = 2.dp,
                            color = Color.White,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .background(
                            brush = if (paletteWhite) {
                                GradientBrushes.light
                            } else {
                                GradientBrushes.dark
                            },
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clip(
                            RoundedCornerShape(16.dp)
                        )
                        .size(bitmapHeight)
                        .align(Alignment.TopCenter),
                    null
                )

                // Плашка с текстом поверх нижней части изображения
                state.banQuote?.let { badgeText ->
                    Text(
                        text = badgeText,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(top = if (isCompact) 127.dp else 274.dp)
                            .widthIn(0.dp, 279.dp)
                            .background(
                                color = if (paletteWhite) {
                                    BadgeColors.backgroundLight
                                } else {
                                    BadgeColors.backgroundDark
                                },
                                shape = RoundedCornerShape(22.dp)
                            )
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        style = TextStyle(
                            color = if (paletteWhite) {
                                SurfaceColors.titleOnLight
                            } else {
                                SurfaceColors.badgeTextOnDark
                            },
                            fontSize = 16.sp,
                            fontFamily = AppFontFamily.fontFamily,
                        )
                    )
                }
            }

            // Shared body style for the reason, duration and ID lines; the promo text reuses it at
            // 14 sp.
            val defaultTextStyle = TextStyle(
                color = if (paletteWhite) {
                    AccentColors.bodyOnLight
                } else {
                    SurfaceColors.light
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                fontFamily = AppFontFamily.fontFamily,
            )

            // The short 7.8 dp gap is used only in compact mode without a badge; when a badge is
            // shown, or in normal mode, the gap is 23.5 dp.
            if (isCompact && state.banQuote == null) {
                Spacer(Modifier.height(7.8.dp))
            } else {
                Spacer(Modifier.height(23.5.dp))
            }
            Text(
                text = stringResource(R.string.title_permanently_blocked),
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                style = TextStyle(
                    color = if (paletteWhite) {
                        SurfaceColors.titleOnLight
                    } else {
                        SurfaceColors.titleOnDark
                    },
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    fontFamily = AppFontFamily.fontFamily,
                )
            )
            Spacer(Modifier.height(7.8.dp))
            // The reason line appears only when a resource id is set; it is built from two spans,
            // a plain label with a trailing space and the underlined reason, and only the reason
            // span is clickable, sending code 3.
            state.banReasonResId?.let { reasonRes ->
                val linkText = LinkTextBuilder.buildLinkText(
                    listOf(
                        TextData(
                            text = stringResource(R.string.title_reason) + " "
                        ),
                        TextData(
                            text = stringResource(reasonRes),
                            style = SpanStyle(
                                color = if (paletteWhite) {
                                    SurfaceColors.orange
                                } else {
                                    AppColors.link
                                },
                                textDecoration = TextDecoration.Underline
                            ),
                            onClick = {
                                actionListener(3)
                            }
                        )
                    )
                )

                Text(
                    text = linkText,
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    style = defaultTextStyle,
                )
            }

            // This gap follows whether or not a reason was shown, so with no reason the title is
            // followed by two 7.8 dp gaps in a row.
            Spacer(Modifier.height(7.8.dp))
            if (state.isBanDurationVisible) {
                Text(
                    text = stringResource(R.string.card_title_duration) + " " + state.formattedDuration,
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    style = defaultTextStyle,
                )
                // The spacer sits inside the condition, so a hidden duration leaves no extra gap
                // before the ID line.
                Spacer(Modifier.height(7.8.dp))
            }

            // The ID line is always shown, with a fixed label that does not come from string
            // resources.
            Text(
                text = "ID: " + state.banId,
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                style = defaultTextStyle,
            )

            if (state.isBuyButtonVisible) {
                Spacer(Modifier.height(23.5.dp))

                // Remembered with the activity and the listener as keys, so a new click lambda is
                // made only when one of them changes.
                val onClick = remember(activity, actionListener) {
                    {
                        // Action code 1 starts the purchase, which runs on the hosting activity
                        // (the ban notice is a dialog over it), so the activity stays open.
                        actionListener(1)
                    }
                }
                AppTextButton(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(72.dp),
                    onClick = onClick,
                    text = stringResource(R.string.bottom_sheet_action_buy)
                )
            }

            if (state.isPromoteTextVisible) {
                // The gap before the promo text is larger in compact mode, 24 dp against 16 dp.
                Spacer(Modifier.height(if (isCompact) 24.dp else 16.dp))
                Text(
                    text = stringResource(R.string.subheader_promote),
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    style = defaultTextStyle.copy(
                        fontSize = 14.sp
                    ),
                )
            }

            // Bottom margin inside the measured column, so it also extends the card behind it 24
            // dp below the last item.
            Spacer(Modifier.height(24.dp))
        }
    }
}
