package app.completeprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.completeprofile.model.ProfileState
import app.ui.LocalThemeParams
import app.ui.theme.GradientBrushes
import completeprofile.ui.CompleteProfileContent
import model.CompleteProfileAction

/**
 * The dialog's card: the view model's state drawn as the screen's pages, each action handed back
 * to the view model. The card takes the theme's dialog gradient, dark or light, as the texts on it
 * follow the theme too. The card takes its size and place from modifier; isTablet is the dialog's
 * reading of the screen, which the content makes again for its own spacing.
 */
@Composable
fun CompleteProfileForm(
    state: ProfileState,
    isTablet: Boolean,
    modifier: Modifier,
    viewModel: CompleteProfileViewModel
) {
    val screenState = remember(state) { state.toCompleteProfileState() }
    val actionListener = remember(viewModel) { { action: CompleteProfileAction -> viewModel.dispatch(action) } }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(if (LocalThemeParams.current.isDarkMode) GradientBrushes.darkGradient else GradientBrushes.lightGradient)
    ) {
        CompleteProfileContent(screenState, actionListener)
    }
}
