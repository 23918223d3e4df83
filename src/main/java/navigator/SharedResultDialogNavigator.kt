/*
 * Forwards dialog display to the video-chat navigator but only stores the result callback, leaving
 * it to whoever reads resultCallback to invoke it.
 */
package navigator

import androidx.compose.runtime.Composable
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import dialog.ChatActions
import app.videochat.VideoChatView as VideoChatViewNavigator

// Запоминает колбэк результата диалога, показ диалога передаёт навигатору
class SharedResultDialogNavigator(private val navigator: VideoChatViewNavigator) : ChatActions {
    var resultCallback: ((Int?) -> Unit)? = null

    override fun showSimpleDialog(destination: SimpleDialogDestination) {
        navigator.showSimpleDialog(destination)
    }

    @Composable
    override fun OnSimpleDialogResult(callback: (Int?) -> Unit) {
        // Each composition overwrites the previous callback, and nothing is invoked here.
        resultCallback = callback
    }
}
