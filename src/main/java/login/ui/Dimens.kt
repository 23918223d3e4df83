package login.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the phone login layout. The bottom section splits [buttonAreaWidth] between a column
 * (a third of the content width, capped 44dp below the area) and the Google button's height, so
 * at the widest content (about 333dp) the button is about 80dp tall, the compact size the tablet
 * layouts use for it.
 */
object Dimens {
    val buttonAreaWidth: Dp = 191.dp
}
