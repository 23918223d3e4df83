/*
 * Draws one selectable row of a language list, and works out the rounded corners of each cell when
 * such rows are laid out in a grid. The LanguageItem function reads the theme parameters and picks
 * a colour-surface set. It then does one of two things: it draws a plain 52.dp box when the text
 * is null, or it builds a button whose content is an instance of the LanguageItem class. It
 * collects hover and pressed states from the caller's interaction source, derives an animated tint
 * from them, and hands all three to that class as State objects. itemShape works from an item's
 * position alone and does not depend on the composables.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.ThemeParams
import app.ui.theme.ColorScheme2
import app.ui.components.IconImage.icon as Icon
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import app.ui.CompositionLocals
import app.ui.theme.DarkColors
import app.ui.theme.LightColors
import app.ui.theme.MediumColors
import app.ui.theme.RippleDefaults
import app.util3.AppUtils
import kotlin.math.ceil
import androidx.compose.foundation.interaction.collectIsPressedAsState as collectIsPressedState
import app.ui.components.LanguageItem as LanguageItemContentLambda

/**
 * Row content of the language button, composed in the button's RowScope. It is given States rather
 * than plain values, and reads their .value inside invoke. This ties its recomposition to hover,
 * press and tint changes.
 */
class LanguageItem(
    val icon: Int?,
    val themeParams: ThemeParams,
    val isSelected: Boolean,
    val colorScheme: ColorScheme2,
    val text: String,
    val hoverState: State<Boolean>,
    val pressedState: State<Boolean>,
    val iconTint: State<Color>
) : @Composable (RowScope) -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? = (composable as androidx.compose.runtime.internal.ComposableLambda).invoke(p1, composer as androidx.compose.runtime.Composer, changed as Int)
    private val composable: @Composable (RowScope) -> Unit = { invoke(it) }

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Read once and used both for the icon overlay and for the text colour below.
        val isHovered = hoverState.value
        icon?.let { icon ->
            var modifier: Modifier = Modifier

            // The hover overlay is only added when the theme is not dark; in dark mode the icon is
            // drawn with no extra modifier.
            if (!themeParams.isDarkMode) {
                // Animates between fully transparent white and white at 20% alpha as hover turns
                // on and off.
                val state = animateColorAsState(
                    Color.White.copy(alpha = if (isHovered) 0.2f else 0.0f)
                )

                // Hover overlay drawn over the flag icon
                modifier = modifier.drawWithContent {
                    // Content first, then the translucent rectangle, so the rectangle lies over
                    // the icon and lightens it while hovered.
                    drawContent()
                    drawRect(state.value)
                }
            }

            // Padding comes before size, so the 12.dp gap sits outside the 32.dp icon. The overlay
            // modifier is chained last, so it covers only the 32.dp square. An Unspecified tint
            // keeps the drawable's own colours.
            Icon(
                icon = icon,
                modifier = Modifier.padding(end = 12.dp).size(32.dp).then(modifier),
                tint = Color.Unspecified
            )
        }

        // The default colour is used only when the row is neither hovered, pressed nor selected;
        // any one of the three switches the label to the active colour.
        val textColor = if (!isHovered && !pressedState.value && !isSelected) {
            colorScheme.defaultText()
        } else {
            colorScheme.activeText()
        }

        val textStyle1 = MaterialTheme.typography.bodyLarge

        val bodyLarge = textStyle1.copy(color = textColor)

        // Weight 1 lets the label take only the width the icons leave, and cuts it to one
        // ellipsized line rather than pushing the trailing icon out.
        Text(
            text = text,
            modifier = with(rowScope) { Modifier.weight(1.0f) },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = bodyLarge
        )

        // The trailing icon shows selected or unselected, tinted by the animated colour the caller
        // passes in.
        Spacer(Modifier.width(12.dp))
        Icon(
            icon = if (isSelected) R.drawable.ic_lang_select_ic else R.drawable.ic_lang_unselect_ic,
            tint = iconTint.value
        )
    }
}


/**
 * Builds a full-width, 52.dp high language row. A null text gives only a filled box in the
 * container colour, with no click handling. Any other text gives a clickable button with icon,
 * label and selection mark.
 */
@Composable
fun LanguageItem(
    text: String?,
    iconRes: Int? = null,
    isSelected: Boolean,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    shape: RoundedCornerShape,
    onLongClick: (() -> Unit)? = null,
    modifier: Modifier.Companion = Modifier,
) {
    val themeParams = CompositionLocals.localFirst.current
    // A dark theme in the drawer version uses MediumColors, any other dark theme uses LightColors,
    // and the rest use DarkColors. The ripple choice below follows the same three branches.
    val colorSurfaces =
        if (themeParams.isDarkMode && themeParams.isDrawerVersion) {
            MediumColors.INSTANCE
        } else if (themeParams.isDarkMode) {
            LightColors.INSTANCE
        } else {
            DarkColors.INSTANCE
        }
    // The button container stays solid: selectedBackground when selected, background otherwise.
    // Hover and press only change the tint handed to the content.
    val containerColor = if (isSelected) colorSurfaces.selectedBackground() else colorSurfaces.background()
    if (text == null) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(containerColor, shape)
        )
    } else {
        val radius =
            if (themeParams.isDarkMode && themeParams.isDrawerVersion) {
                RippleDefaults.rippleSecondary
            } else if (themeParams.isDarkMode) {
                RippleDefaults.ripplePrimary
            } else {
                RippleDefaults.rippleTertiary
            }
        // Both states come from the caller's interactionSource. Any other component sharing that
        // source also drives this row's hover and press look.
        val isPressed = interactionSource.collectIsPressedState()
        val isHovered = interactionSource.collectIsHoveredAsState()
        // While hovered, colour changes use a zero-length tween and so jump at once. Otherwise a
        // spring is used, so leaving hover animates back.
        val tween: AnimationSpec<Color> =
            if (isHovered.value) {
                tween(0)
            } else {
                spring<Color>()
            }
        // Tint for the trailing icon: Unspecified whenever the row is selected, whatever the hover
        // or press state. Otherwise pressed wins over hovered, and hovered wins over idle.
        val color = animateColorAsState(
            if (isSelected) {
                Color.Unspecified
            } else if (isPressed.value) {
                colorSurfaces.pressedColor()
            } else if (isHovered.value) {
                colorSurfaces.hoveredColor()
            } else {
                colorSurfaces.idleColor()
            },
            animationSpec = tween
        )
        // Only the container colour is set; the button's other colours stay at the ButtonDefaults
        // values.
        val colors = ButtonDefaults.buttonColors(containerColor)
        val paddingValues = PaddingValues(horizontal = 16.dp)
        val buttonContent =
            LanguageItemContentLambda(
                iconRes,
                themeParams,
                isSelected,
                colorSurfaces,
                text,
                isHovered,
                isPressed,
                color
            )
        // The same interactionSource the states were collected from is passed on, so presses and
        // hovers on this button feed those states.
        ButtonRippleUnderContent(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .height(52.dp),
            shape = shape,
            colors = colors,
            ripple = radius,
            contentPadding = paddingValues,
            interactionSource = interactionSource,
            trailingContent = onLongClick,
            content = buttonContent
        )
    }
}

/**
 * Shape of an item laid out in a grid of [columns] columns: the corners on the
 * outside of the grid get a 16.dp radius, corners between columns get 8.dp.
 */
fun itemShape(index: Int, columns: Int, count: Int): RoundedCornerShape {
    // A single column is a plain vertical stack. A lone item is rounded on all corners, the first
    // item on its top, the last on its bottom, and middle items not at all; for example count 3,
    // index 1 gives 0.dp.
    if (columns == 1) {
        val lastIndex = count - 1
        return if (count == 1) {
            RoundedCornerShape(16.dp)
        } else if (index == 0) {
            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        } else if (index == lastIndex) {
            RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
        } else {
            RoundedCornerShape(0.dp)
        }
    }
    // Items fill row by row, so with 3 columns index 4 is column 1, row 1.
    val column = index % columns
    val row = index / columns
    // The number of rows in this column. For example, count 6 and columns 3
    // give 6 / 3 = 2 for column 0, so row 1 (index 3) is its last row.
    val rowsInColumn = AppUtils.roundFloatToInt(ceil((count - column).toFloat() / columns))
    // In column 0 the start corners get 16.dp and the end corners 8.dp. For example count 5,
    // columns 2, index 4 gives column 0, row 2 and rowsInColumn = ceil(5 / 2) = 3, so the last-row
    // branch yields bottomStart 16.dp and bottomEnd 8.dp.
    return if (column == 0) {
        if (rowsInColumn == 1) {
            RoundedCornerShape(16.dp, 8.dp, 8.dp, 16.dp)
        } else if (row == 0) {
            RoundedCornerShape(topStart = 16.dp, topEnd = 8.dp)
        } else if (row == rowsInColumn - 1) {
            RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 16.dp)
        } else {
            RoundedCornerShape(0.dp)
        }
    } else if (rowsInColumn == 1) {
        RoundedCornerShape(8.dp, 16.dp, 16.dp, 8.dp)
    } else if (row == 0) {
        RoundedCornerShape(topStart = 8.dp, topEnd = 16.dp)
    } else if (row == rowsInColumn - 1) {
        RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 8.dp)
    } else {
        RoundedCornerShape(0.dp)
    }
}
