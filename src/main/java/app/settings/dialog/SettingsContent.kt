/*
 * Builds a settings screen as a full-height gradient column with top spacing, a toolbar or a
 * fixed-height gap, and a scrollable list of grouped rows. Every row reports a tap only by passing
 * a ClickAction to the single actionListener, so the caller owns all behaviour and all state,
 * including switch positions. Each row picks its colours and ripple from the same two LocalFirst
 * flags, dark mode and drawer version. Each row also creates one MutableInteractionSource that
 * both its button and its ListItemDividers receive. getItemShape uses a row's index and count to
 * round only a group's outer corners, so adjacent rows read as one card.
 */
package app.settings.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.settings.DebugState
import app.ui.LocalFirst
import app.ui.ThemeParams
import app.ui.LocalScreenInsets as LocalWindowMetrics
import app.ui.components.ButtonRippleUnderContent
import app.ui.components.ListItemDividers
import app.ui.components.Toolbar
import androidx.compose.foundation.interaction.collectIsPressedAsState as collectIsItemPressedAsState
import app.ui.theme.AppColors
import app.ui.theme.AppFontFamily
import app.ui.theme.DarkColors
import app.ui.theme.GradientBrushes
import app.ui.theme.LightColors
import app.ui.theme.MediumColors
import app.ui.theme.RippleDefaults
import app.videochat.action.VideoChatAction

@Composable
fun SettingsContent(
    state: DebugState,
    showSystemBars: Boolean,
    hideToolbar: Boolean,
    actionListener: (VideoChatAction) -> Unit
) {
    // Only the top inset is read; it is used below when showSystemBars is true, so the content
    // starts under the status bar.
    val insets = LocalWindowMetrics.current.insets

    // Three cases map to three gradients: dark with drawer uses secondary, dark without drawer
    // uses primary, and any light mode uses accent regardless of the drawer flag.
    val backgroundColor = if (LocalFirst.current.isDarkMode) {
        if (LocalFirst.current.isDrawerVersion) {
            GradientBrushes.secondaryGradient
        } else {
            GradientBrushes.primaryGradient
        }
    } else {
        GradientBrushes.accentGradient
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showSystemBars) {
            Spacer(Modifier.height(insets.top))
        } else {
            Spacer(Modifier.height(8.dp))
        }
        // With the toolbar hidden, a 48dp box still takes up vertical room, so the list does not
        // move up to meet the top spacer.
        if (hideToolbar) {
            Box(Modifier.height(48.dp))
        } else {
            val text = stringResource(R.string.settings_title)
            val isDrawerVersion = LocalFirst.current.isDrawerVersion
            // Keying remember on actionListener keeps the same lambda instance across
            // recompositions until the listener itself changes, so the Toolbar is not handed a new
            // callback on every pass.
            val onBackClick = remember(actionListener) {
                { actionListener(ClickAction.ON_BACK_CLICK) }
            }

            val onNextClick = remember(actionListener) {
                { actionListener(ClickAction.ON_NEXT_CLICK) }
            }

            // The drawer version swaps the back arrow for the action button; exactly one of them
            // is shown, because the two flags are negations of each other.
            Toolbar(
                text = text,
                showBack = !isDrawerVersion,
                showAction = isDrawerVersion,
                onBack = onBackClick,
                onAction = onNextClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
        Spacer(Modifier.height(8.dp))
        // weight(1f) gives this column all the height left under the header, and verticalScroll
        // then scrolls within that space; the clip rounds only the top corners so rows scrolling
        // upward are cut along a curve.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            val text = stringResource(R.string.common_account)
            val painter = painterResource(R.drawable.ic_account)
            val onAccountClick = remember(actionListener) {
                { actionListener(ClickAction.ON_ACCOUNT_CLICK) }
            }
            // Account, subscriptions and theme form one group of count 3 with fixed indices. If
            // subscriptions are hidden, only indices 0 and 2 are drawn: account keeps a rounded
            // top, theme keeps a rounded bottom, and the pair still looks like a single card.
            SettingsItem(
                text = text,
                painter = painter,
                subtitle = state.accountSubtitle,
                onClick = onAccountClick,
                index = 0,
                count = 3,
            )
            if (state.isSubscriptionVisible) {
                val text = stringResource(R.string.common_subscriptions)
                val painter = painterResource(R.drawable.ic_subscription)
                val onSubscriptionClick = remember(actionListener) {
                    { actionListener(ClickAction.ON_SUBSCRIPTION_CLICK) }
                }

                // isChecked comes straight from state, so the switch only changes position once
                // the caller updates DebugState after ON_SUBSCRIPTION_CLICK.
                SettingsItemWithSwitcher(
                    isChecked = state.isSubscriptionEnabled,
                    text = text,
                    painter = painter,
                    index = 1,
                    count = 3,
                    onClick = onSubscriptionClick
                )

            }
            val text1 = stringResource(R.string.common_theme)
            val painter1 = painterResource(R.drawable.ic_theme)
            val onSwitchThemeClick = remember(actionListener) {
                { actionListener(ClickAction.ON_SWITCH_THEME_CLICK) }
            }
            // The theme switch shows the current dark-mode flag from LocalFirst rather than a
            // field of state.
            SettingsItemWithSwitcher(
                isChecked = LocalFirst.current.isDarkMode,
                text = text1,
                painter = painter1,
                index = 2,
                count = 3,
                onClick = onSwitchThemeClick
            )

            Spacer(Modifier.height(16.dp))

            val text2 = stringResource(R.string.common_language)
            val painter2 = painterResource(R.drawable.ic_language)
            val onLanguageClick = remember(actionListener) {
                { actionListener(ClickAction.ON_LANGUAGE_CLICK) }
            }

            // A count of 1 makes getItemShape round all four corners, so language stands alone as
            // its own card.
            SettingsItem(
                text = text2,
                painter = painter2,
                onClick = onLanguageClick,
                index = 0,
                count = 1
            )
            Spacer(Modifier.height(16.dp))
            // haveSavedProfile controls both the clear-cache row here and the delete row at the
            // bottom.
            if (state.haveSavedProfile) {
                val text3 = stringResource(R.string.clear_cache_title)
                val painter3 = painterResource(R.drawable.ic_delete)
                val onClearCacheClick = remember(actionListener) {
                    { actionListener(ClickAction.ON_CLEAR_CACHES_CLICK) }
                }
                SettingsItem(
                    text = text3,
                    painter = painter3,
                    isEnabled = false,
                    onClick = onClearCacheClick,
                    index = 0,
                    count = 1
                )
                Spacer(Modifier.height(16.dp))
            }
            // The debug panel gets the whole state and the same listener, so it reports its
            // actions through the same path as the rows above.
            if (state.isDeveloperModeEnabled) {
                DebugPanel(state, actionListener)
                Spacer(Modifier.height(16.dp))
            }
            Spacer(Modifier.weight(1f))
            if (state.haveSavedProfile) {
                val onDeleteUserClick = remember(actionListener) {
                    { actionListener(ClickAction.ON_DELETE_USER_CLICK) }
                }

                // The delete row uses the default 16dp shape on all corners and is followed by
                // 48dp of space at the end of the scroll.
                DeleteSettingsItem(onClick = onDeleteUserClick)
                Spacer(Modifier.height(48.dp))
            }
        }
    }
}

@Composable
fun SettingsItem(
    text: String,
    painter: Painter? = null,
    subtitle: String? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
    index: Int,
    count: Int,
    modifier: Modifier = Modifier
) {
    // The shape depends on the row's place in its group; for example index 1 of count 3 gets
    // square corners.
    val addSubscriptionButtonShape = getItemShape(index, count)

    // Dark with drawer picks MediumColors, dark without drawer picks LightColors, and light mode
    // picks DarkColors; SettingsItemWithSlider and SettingsItemWithSwitcher use the same mapping,
    // so all rows stay consistent.
    val colors = if (LocalFirst.current.isDarkMode) {
        if (LocalFirst.current.isDrawerVersion) {
            MediumColors.INSTANCE
        } else {
            LightColors.INSTANCE
        }
    } else {
        DarkColors.INSTANCE
    }

    val ripple = if (LocalFirst.current.isDarkMode) {
        if (LocalFirst.current.isDrawerVersion) {
            RippleDefaults.rippleSecondary
        } else {
            RippleDefaults.ripplePrimary
        }
    } else {
        RippleDefaults.rippleTertiary
    }

    // One interaction source per row. It is remembered so that pressed and hover state survive
    // recomposition, and it is passed to both the button and the dividers.
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }

    val isItemPressed by mutableInteractionSource.collectIsItemPressedAsState()

    val isItemHovered by mutableInteractionSource.collectIsHoveredAsState()

    // Hover is checked before press, so a hovered row that is also pressed shows the hovered
    // background, not the pressed one.
    val backgroundColor = if (isItemHovered) {
        colors.hoveredBackground()
    } else if (isItemPressed) {
        colors.pressedBackground()
    } else {
        colors.defaultBackground()
    }

    // Hover and press both lead to activeContent, so only the background tells the two states
    // apart.
    val contentColor = if (isItemHovered) {
        colors.activeContent()
    } else if (isItemPressed) {
        colors.activeContent()
    } else {
        colors.defaultContent()
    }

    // The container colour stays the same in every state; background colour for each state is
    // instead passed to the inner content.
    val addSubscriptionButtonColors = ButtonDefaults.buttonColors(
        containerColor = colors.container(),
    )

    Box(modifier = modifier) {
        ButtonRippleUnderContent(
            onClick = onClick,
            modifier = modifier.height(52.dp),
            shape = addSubscriptionButtonShape,
            colors = addSubscriptionButtonColors,
            ripple = ripple,
            contentPadding = PaddingValues(horizontal = 16.dp),
            interactionSource = mutableInteractionSource
        ) {
            BottomSectionRecomposer(
                painter = painter,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                text = text,
                subtitle = subtitle,
                isEnabled = isEnabled
            )
        }

        // The dividers receive the same index, count and interaction source as the button, so they
        // can follow the row's position and its press or hover state.
        ListItemDividers(
            false,
            index,
            1,
            count,
            mutableInteractionSource,
            modifier = modifier.fillMaxWidth()
        )
    }

}

@Composable
fun SettingsItemWithSlider(
    value: Float,
    text: String,
    onValueChanged: (Float) -> Any?,
    modifier: Modifier = Modifier
) {
    // The shape is fixed at index 3 of count 5. Because 3 is neither 0 nor 4, getItemShape returns
    // square corners, so this row only fits in the middle of a group.
    val addSubscriptionButtonShape = getItemShape(3, 5)

    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }

    val isItemPressed by mutableInteractionSource.collectIsItemPressedAsState()

    val isItemHovered by mutableInteractionSource.collectIsHoveredAsState()

    val colors = if (LocalFirst.current.isDarkMode) {
        if (LocalFirst.current.isDrawerVersion) {
            MediumColors.INSTANCE
        } else {
            LightColors.INSTANCE
        }
    } else {
        DarkColors.INSTANCE
    }

    // Nothing in this row is given mutableInteractionSource except the dividers, so these hover
    // and press checks follow only whatever interactions are reported through that source.
    val contentColor = if (isItemHovered) {
        colors.activeContent()
    } else if (isItemPressed) {
        colors.activeContent()
    } else {
        colors.defaultContent()
    }

    Box(modifier = modifier) {
        // A plain Row with a background takes the place of a button here, so tapping the row
        // itself triggers no click; only the slider reacts to input.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(color = colors.container(),
                    shape = addSubscriptionButtonShape)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One line with an ellipsis and 12dp of end padding keeps a long label from pushing
            // the slider out of the row.
            Text(
                text = text,
                modifier = Modifier.padding(end = 12.dp),
                style = TextStyle(
                    color = contentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily.fontFamily
                ),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // weight(1f) gives the slider whatever width the label leaves. With the default 0..1
            // range, steps = 10 allows 12 positions spaced 1/11, about 0.091, apart. The value
            // returned by onValueChanged is discarded.
            Slider(
                value = value,
                onValueChange = { onValueChanged(it) },
                modifier = Modifier.weight(1f),
                steps = 10
            )
        }

        ListItemDividers(
            false,
            3,
            1,
            5,
            mutableInteractionSource,
            modifier = modifier.fillMaxWidth()
        )
    }

}

@Composable
fun SettingsItemWithSwitcher(
    isChecked: Boolean,
    text: String,
    painter: Painter?,
    index: Int,
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val addSubscriptionButtonShape = getItemShape(index, count)

    // The ripple choice matches SettingsItem: secondary for dark with drawer, primary for dark
    // without drawer, and tertiary for light mode.
    val ripple = if (LocalFirst.current.isDarkMode) {
        if (LocalFirst.current.isDrawerVersion) {
            RippleDefaults.rippleSecondary
        } else {
            RippleDefaults.ripplePrimary
        }
    } else {
        RippleDefaults.rippleTertiary
    }

    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }

    val isItemPressed by mutableInteractionSource.collectIsItemPressedAsState()

    val isItemHovered by mutableInteractionSource.collectIsHoveredAsState()

    val colors = if (LocalFirst.current.isDarkMode) {
        if (LocalFirst.current.isDrawerVersion) {
            MediumColors.INSTANCE
        } else {
            LightColors.INSTANCE
        }
    } else {
        DarkColors.INSTANCE
    }

    val backgroundColor = if (isItemHovered) {
        colors.hoveredBackground()
    } else if (isItemPressed) {
        colors.pressedBackground()
    } else {
        colors.defaultBackground()
    }

    val contentColor = if (isItemHovered) {
        colors.activeContent()
    } else if (isItemPressed) {
        colors.activeContent()
    } else {
        colors.defaultContent()
    }

    val addSubscriptionButtonColors = ButtonDefaults.buttonColors(
        containerColor = colors.container()
    )

    Box(modifier = modifier) {
        ButtonRippleUnderContent(
            onClick = onClick,
            modifier = modifier.height(52.dp),
            shape = addSubscriptionButtonShape,
            colors = addSubscriptionButtonColors,
            ripple = ripple,
            contentPadding = PaddingValues(horizontal = 16.dp),
            interactionSource = mutableInteractionSource
        ) {
            // Tapping the row and flipping the switch both call the same onClick, so either
            // gesture sends the same action; isChecked is only displayed here and never toggled
            // locally.
            LogoRecomposer(
                painter = painter,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                text = text,
                isChecked = isChecked,
                onSwitchChange = onClick,
            )
        }

        ListItemDividers(
            false,
            index,
            1,
            count,
            mutableInteractionSource,
            modifier = modifier.fillMaxWidth()
        )
    }


}

@Composable
fun DeleteSettingsItem(
    onClick: () -> Unit,
    shape: RoundedCornerShape = RoundedCornerShape(16.dp),
    modifier: Modifier = Modifier
) {
    // The delete button's colour depends on the same dark-mode and drawer flags as the other rows,
    // but it draws from its own AppColors entries and uses the error ripple in every theme.
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (LocalFirst.current.isDarkMode) {
            if (LocalFirst.current.isDrawerVersion) {
                AppColors.deleteButtonDarkDrawer
            } else {
                AppColors.deleteButtonDark
            }
        } else {
            AppColors.deleteButtonLight
        }
    )
    val ripple = RippleDefaults.rippleError
    ButtonRippleUnderContent(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        shape = shape,
        colors = colors,
        ripple = ripple
    ) {
        // The content gets the two theme flags wrapped in ThemeParams, not the colours chosen
        // here, so it resolves its own content colours.
        DeleteSettingsItemContent(
            ThemeParams(LocalFirst.current.isDarkMode,
            LocalFirst.current.isDrawerVersion)
        )
    }
}

// Rounds the outer corners of an item depending on its position in the group
@Composable
fun getItemShape(index: Int, count: Int): RoundedCornerShape = when {
    // count == 1 is tested first so that a lone row gets all four corners rounded rather than only
    // the top ones from the index == 0 case. For count 3, index 0 is rounded on top, index 2 on
    // the bottom, index 1 is square, and any index outside 0 to 2 is also square.
    count == 1 -> RoundedCornerShape(16.dp)
    index == 0 -> RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    index == count - 1 -> RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
    else -> RoundedCornerShape(0.dp)
}
