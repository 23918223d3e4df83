/*
 * Draws a box of height spacingUnit whose divider lines are painted behind it by a DividerDrawer.
 * The line color comes from a theme-chosen scheme, with the item's orientation, hover and press
 * state deciding which color applies. The item's grid position decides whether the bottom and
 * right dividers appear. The drawer object is remembered on every input it takes, so a new one is
 * built only when one of them changes.
 */
package app.ui.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import app.ui.theme.DarkColors
import app.ui.theme.LightColors
import app.ui.theme.MediumColors
import app.ui.localFirst
import app.ui.AnimationSpecs.tweenWithDuration as standardTween

/**
 * Draws the dividers of a grid item; the line color follows the selected, hovered and pressed state.
 */
@Composable
fun ListItemDividers(
    isVerticalOrientation: Boolean,
    itemOffset: Int,
    itemsPerRow: Int,
    totalItemsInGroup: Int,
    interactionSource: MutableInteractionSource,
    isMarquee: Boolean = false,
    spacingUnit: Dp = 52.dp,
    modifier: Modifier = Modifier,
) {
    // Scheme choice: dark mode with the drawer version gives MediumColors, dark mode alone gives
    // LightColors, anything else gives DarkColors.
    val themeFlowProvider = localFirst.current
    val colorScheme = when {
        themeFlowProvider.isDarkMode && themeFlowProvider.isDrawerVersion -> MediumColors.INSTANCE
        themeFlowProvider.isDarkMode -> LightColors.INSTANCE
        else -> DarkColors.INSTANCE
    }

    // Both states update as press, release, hover enter and hover exit interactions are emitted by
    // the shared source.
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()

    // A new transition is started whenever the color scheme changes
    val isPressedTransition = key(colorScheme) { updateTransition(isPressed) }

    // Priority is fixed: vertical orientation wins over hover, and hover wins over the press
    // animation. Pressing jumps through standardTween(0), while releasing animates with
    // standardTween(200).
    val lineColor: Color = when {
        isVerticalOrientation -> colorScheme.selectedColor()
        isHovered -> colorScheme.hoveredColor()
        else -> isPressedTransition.animateColor(
            transitionSpec = { if (targetState) standardTween(0) else standardTween(200) },
        ) { pressed -> if (pressed) colorScheme.pressedColor() else colorScheme.idleColor() }.value
    }

    // itemsPerRow must be positive; for example, offset 5 with 3 per row gives row 1.
    val row = itemOffset / itemsPerRow
    // Only items in the first row get the bottom divider.
    val showBottomDivider = row == 0
    // True when no item follows below in the same column
    val showRightDivider = if (itemsPerRow == 1) {
        // With one column, only the final item of the group qualifies.
        itemOffset == totalItemsInGroup - 1
    } else {
        // Example with 7 items, 3 per row: offset 4 is column 1, ceil(6 / 3) = 2 rows, so the last
        // row is 1 and row 1 matches; offset 6 is column 0, ceil(7 / 3) = 3, so the last row is 2
        // and row 2 matches.
        row == ceil((totalItemsInGroup - itemOffset % itemsPerRow).toFloat() / itemsPerRow).toInt() - 1
    }

    Box(
        modifier = modifier
            .height(spacingUnit)
            .drawBehind(
                remember(
                    isMarquee,
                    showBottomDivider,
                    isVerticalOrientation,
                    isPressed,
                    isHovered,
                    lineColor,
                    spacingUnit,
                    showRightDivider,
                ) {
                    // The argument order differs from the remember key order: showBottomDivider
                    // comes before isMarquee.
                    DividerDrawer(
                        showBottomDivider,
                        isMarquee,
                        isVerticalOrientation,
                        isPressed,
                        isHovered,
                        lineColor,
                        spacingUnit,
                        showRightDivider,
                    )
                }
            )
    )
}
