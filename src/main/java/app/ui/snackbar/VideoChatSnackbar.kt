package app.ui.snackbar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * The app's snackbar: the message of [data] in white on the app's dark surface, with rounded
 * corners; an action label, when the message has one, is drawn as its button.
 */
@Composable
fun VideoChatSnackbar(data: SnackbarData, modifier: Modifier = Modifier) {
    Snackbar(
        snackbarData = data,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        containerColor = AppColors.defaultColor,
        contentColor = Color.White,
        actionColor = Color.White,
    )
}
