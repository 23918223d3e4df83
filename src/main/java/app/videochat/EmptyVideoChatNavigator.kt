package app.videochat

import androidx.compose.runtime.Composable
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import app.completeprofile.CompleteProfileParams
import com.lanritia.BanModel
import com.model.ChatMessage

/**
 * A VideoChatView whose every method is empty. Callers can hand it wherever a navigator is
 * required, and it gives no dialogs, loading, scrolling or navigation. Calls to it cause nothing
 * and throw nothing.
 */
object EmptyVideoChatNavigator : VideoChatView {
    override fun showCompleteProfileDialog(params: CompleteProfileParams) {}

    override fun showSimpleDialog(destination: SimpleDialogDestination) { }

    override fun showBabDialog(banModel: BanModel) { }

    override fun showUpdateAppDialog(url: String) { }

    override fun showLoading() { }

    override fun hideLoading() { }

    override fun showEmptyState() { }

    override fun clearMessages() { }

    override fun scrollToBottom() { }

    override fun showKeyboard() { }

    override fun navigateBack() { }

    override fun showDialog(destination: SimpleDialogDestination) { }

    override fun dismissDialog() { }

    /**
     * It emits no composable content and never calls callback, so no dialog result ever arrives.
     */
    @Composable
    override fun OnSimpleDialogResult(callback: (result: Int?) -> Unit) { }

    override fun refreshChat() { }
    /**
     * Self messages passed here are dropped.
     */
    override fun showSelfMessage(self: ChatMessage.Self) {

    }

    override fun onRetry() {

    }

    override fun onChatClosed() {

    }
}
