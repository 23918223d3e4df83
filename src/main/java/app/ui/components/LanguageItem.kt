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
        val isHovered = hoverState.value
        icon?.let { icon ->
            var modifier: Modifier = Modifier

            // The hover overlay is added only in light mode, so in dark mode the flag icon never
            // changes on hover.
            if (!themeParams.isDarkMode) {
                val state = animateColorAsState(
                    Color.White.copy(alpha = if (isHovered) 0.2f else 0.0f)
                )

                // Hover overlay drawn over the flag icon
                modifier = modifier.drawWithContent {
                    // The content is drawn first so the white rect lies over the icon. Its alpha
                    // animates between 0 and 0.2 as hover changes.
                    drawContent()
                    drawRect(state.value)
                }
            }

            Icon(
                icon = icon,
                modifier = Modifier.padding(end = 12.dp).size(32.dp).then(modifier),
                tint = Color.Unspecified
            )
        }

        // The default colour is used only when the item is neither hovered, pressed nor selected.
        // Any one of them switches it to the active colour.
        val textColor = if (!isHovered && !pressedState.value && !isSelected) {
            colorScheme.defaultText()
        } else {
            colorScheme.activeText()
        }

        val textStyle1 = MaterialTheme.typography.bodyLarge

        val bodyLarge = textStyle1.copy(color = textColor)

        // Weight 1 gives the text only the width left over, so a long label ellipsizes on one line
        // instead of pushing out the trailing icon.
        Text(
            text = text,
            modifier = with(rowScope) { Modifier.weight(1.0f) },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = bodyLarge
        )

        Spacer(Modifier.width(12.dp))
        Icon(
            icon = if (isSelected) R.drawable.ic_lang_select_ic else R.drawable.ic_lang_unselect_ic,
            tint = iconTint.value
        )
    }
}
