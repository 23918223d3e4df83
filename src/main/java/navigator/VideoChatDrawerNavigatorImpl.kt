/*
 * Wraps a VideoChatView navigator and forwards almost every call to it unchanged, but redirects
 * three of them to the drawer. dismissDialog, onRetry and refreshChat never reach the wrapped
 * navigator. Instead they pass COUNTRIES, RULES or SETTINGS to drawerCallback, which decides how
 * the screen state changes. Every other call is forwarded as is, including dialogs, loading,
 * messages and closing.
 */
package navigator

import androidx.compose.runtime.Composable
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import com.lanritia.BanModel
import com.model.ChatMessage
import app.completeprofile.CompleteProfileParams
import app.videochat.VideoChatView as VideoChatViewNavigator

class VideoChatDrawerNavigatorImpl(
    private val navigator: VideoChatViewNavigator,
    private val drawerCallback: (VideoChatScreenState) -> Unit
) : VideoChatViewNavigator {
    override fun showUpdateAppDialog(url: String) = navigator.showUpdateAppDialog(url)

    override fun showCompleteProfileDialog(params: CompleteProfileParams) = navigator.showCompleteProfileDialog(params)

    override fun showDialog(destination: SimpleDialogDestination) = navigator.showDialog(destination)

    /**
     * The countries entry (dismissDialog on the navigator) opens the countries drawer and does not
     * call navigator.
     */
    override fun dismissDialog() = drawerCallback(VideoChatScreenState.COUNTRIES)

    /**
     * Rules (onRetry on the navigator) show in the drawer, not as a separate screen.
     */
    override fun onRetry() = drawerCallback(VideoChatScreenState.RULES)

    override fun showSelfMessage(self: ChatMessage.Self) = navigator.showSelfMessage(self)

    @Composable
    override fun OnSimpleDialogResult(callback: (Int?) -> Unit) =
        navigator.OnSimpleDialogResult(callback)

    override fun showLoading() = navigator.showLoading()

    override fun hideLoading() = navigator.hideLoading()

    override fun showEmptyState() = navigator.showEmptyState()

    override fun clearMessages() = navigator.clearMessages()

    override fun scrollToBottom() = navigator.scrollToBottom()

    override fun showKeyboard() = navigator.showKeyboard()

    override fun showSimpleDialog(destination: SimpleDialogDestination) =
        navigator.showSimpleDialog(destination)

    override fun navigateBack() = navigator.navigateBack()

    override fun refreshChat() {
        // This only reports SETTINGS to drawerCallback, so the wrapped navigator's refreshChat is
        // never run.
        drawerCallback(VideoChatScreenState.SETTINGS)
    }

    override fun showBabDialog(banModel: BanModel) =
        navigator.showBabDialog(banModel)

    override fun onChatClosed() {
        navigator.onChatClosed()
    }
}
