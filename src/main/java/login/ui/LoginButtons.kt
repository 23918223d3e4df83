package login.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.login.LoginAction
import app.login.LoginState
import app.ui.theme.AccentColors

/**
 * The Google sign-in button of the portrait tablet layout. Its height is the compact size scaled
 * like the rest of the layout, it slides in with the splash transition (the animation state's
 * buttonsTransition moves it vertically), and it reports its measured width through
 * [onWidthChanged], so the layout can drop the label ([showText] false) when the button gets
 * narrow. As on the phone, the button works only once the user agreement is accepted, and a click
 * asks the view model to sign in with Google from [activity].
 */
@Composable
fun LoginButtons(
    activity: ComponentActivity?,
    actionListener: (LoginAction) -> Unit,
    showText: Boolean,
    state: LoginState,
    scale: Float,
    animationState: LoginAnimationState,
    onWidthChanged: (Dp) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val onClickGoogle: () -> Unit = remember(activity, actionListener) {
        GoogleSignInAction(activity, actionListener, 2) as () -> Unit
    }
    // The label is looked up only while it is shown.
    val text = if (showText) getLoginButtonText() else null
    val density = LocalDensity.current
    val layerBlock = remember(animationState) { GraphicsLayerLambda(animationState, 3) }
    showLoginButton(
        onClick = onClickGoogle,
        text = text,
        textColor = AccentColors.accentOrange,
        containerColor = AccentColors.buttonColor,
        contentColor = AccentColors.borderColor,
        enabled = state.isChecked,
        height = Dp(COMPACT_LOGO_SIZE.value * scale),
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onWidthChanged(with(density) { it.width.toDp() }) }
            .graphicsLayer(layerBlock),
        loading = state.loading,
    )
}
