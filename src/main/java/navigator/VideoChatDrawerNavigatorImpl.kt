package navigator

import androidx.compose.runtime.Composable
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import com.lanritia.BanModel
import com.model.ChatMessage
import app.completeprofile.CompleteProfileParams
import videochat.VideoChatViewNavigator

/**
 * Forwards everything to navigator, except retry, rules and settings, which switch the drawer
 * state instead.
 */
class VideoChatDrawerNavigatorImpl(
    private val navigator: VideoChatViewNavigator,
    private val drawerCallback: (VideoChatScreenState) -> Unit
) : VideoChatViewNavigator {
    override fun openUpdateApp(url: String) = navigator.openUpdateApp(url)

    override fun openCompleteProfile(params: CompleteProfileParams) = navigator.openCompleteProfile(params)

    override fun showDialog(destination: SimpleDialogDestination) = navigator.showDialog(destination)

    /**
     * Retry opens the countries drawer and does not call navigator.
     */
    override fun onRetry() = drawerCallback(VideoChatScreenState.COUNTRIES)

    /**
     * Rules show in the drawer, not as a separate screen.
     */
    override fun openRules() = drawerCallback(VideoChatScreenState.RULES)

    override fun showSelfMessage(self: ChatMessage.Self) = navigator.showSelfMessage(self)

    /**
     * The callback is registered on the wrapped navigator, so dialog results reach it unchanged.
     */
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

    override fun openSettingsState() {
        drawerCallback(VideoChatScreenState.SETTINGS)
    }

    override fun showBanNotice(banModel: BanModel) =
        navigator.showBanNotice(banModel)

    override fun onChatClosed() {
        navigator.onChatClosed()
    }
}
