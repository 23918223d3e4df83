/*
 * Renders the Google login button of the login screen's bottom section from a LoginState snapshot,
 * passing clicks back through onAction. The button's loading and enabled flags come straight from
 * state, and the spacing value given to the constructor is used as the button height.
 */
package login.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AccentColors
import app.login.LoginAction
import app.login.LoginState

internal class BottomSectionContent(
    private val activity: ComponentActivity?,
    private val onAction: (LoginAction) -> Unit,
    private val state: LoginState,
    private val spacing: Dp
) {
    @Composable
    operator fun invoke() {
        // Google login button
        @Suppress("UNCHECKED_CAST")
        val onClickGoogle: () -> Unit = remember(activity, onAction) {
            GoogleSignInAction(activity, onAction, 1) as () -> Unit
        }
        val googleBtnDesc = getLoginButtonText()
        showLoginButton(
            text = googleBtnDesc,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            loading = state.loading,
            height = spacing,
            onClick = onClickGoogle,
            // The button works only once the user agreement is accepted.
            enabled = state.isChecked,
            textColor = AccentColors.textColor,
            containerColor = AccentColors.containerColor,
            contentColor = AccentColors.contentColor,
        )
    }
}
