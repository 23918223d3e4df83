/*
 * Dispatches one UiEvent to the matching VideoChatView call, keyboard or focus action, or
 * snackbar. Several events share a branch, and most branches that change chat or dialog state also
 * clear focus so the text field loses it. The snackbar branch suspends: showSnackbar waits until
 * the snackbar is dismissed or times out, so the caller's coroutine is held until then.
 */
package app.videochat

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import app.ui.event.ChatClosed
import app.ui.event.ClearMessages
import app.ui.event.OpenCountryPicker as DismissDialog
import app.ui.event.HideKeyboard
import app.ui.event.HideLoading
import app.ui.event.RefreshChat
import app.ui.event.Retry
import app.ui.event.ScrollToBottom
import app.ui.event.ShowCompleteProfileDialog
import app.ui.event.ShowKeyboard
import app.ui.event.ShowLoading
import app.ui.event.ShowPermissionSettingsDialog
import app.ui.event.ShowSnackbarError
import app.ui.event.SendMessage
import app.ui.event.UiEvent
import app.ui.event.StopCall
import app.ui.event.CapturePhotoForChat
import app.ui.event.ReportUser
import app.ui.event.OpenCountryPicker
import app.ui.event.Reconnect
import app.ui.event.VideochatOpenInExternalBrowserLink
import app.ui.components.ButtonVariant

internal suspend fun UiEventEffect(
    event: UiEvent,
    handler: VideoChatView,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    when (event) {
        // The view model's events for the same actions (StopCall, CapturePhotoForChat, ReportUser,
        // OpenCountryPicker, Reconnect, VideochatOpenInExternalBrowserLink) take the same branches.
        ScrollToBottom -> handler.scrollToBottom()
        ShowLoading, StopCall -> handler.showLoading()
        HideLoading, CapturePhotoForChat -> handler.hideLoading()
        is SendMessage -> handler.showSelfMessage(event.message)
        // With no keyboard controller, only focus is cleared.
        HideKeyboard -> {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
        Retry, VideochatOpenInExternalBrowserLink -> {
            handler.onRetry()
            focusManager.clearFocus()
        }
        ChatClosed, ReportUser -> {
            handler.onChatClosed()
            focusManager.clearFocus()
        }
        RefreshChat -> {
            handler.refreshChat()
            focusManager.clearFocus()
        }
        // DismissDialog is an import alias of OpenCountryPicker, so both names match the same
        // event.
        DismissDialog, OpenCountryPicker -> {
            handler.dismissDialog()
            focusManager.clearFocus()
        }
        // ClearMessages is matched by equality and Reconnect by type, so any Reconnect instance
        // lands here.
        ClearMessages, is Reconnect -> handler.clearMessages()
        ShowKeyboard -> handler.showKeyboard()
        is ShowCompleteProfileDialog -> handler.showCompleteProfileDialog(event.params)
        is ShowSnackbarError -> {
            // Uses the default short duration.
            snackbarHostState.showSnackbar(
                context.getString(R.string.check_connection)
            )
        }
        is ShowPermissionSettingsDialog -> {
            // The dialog shows the event's message as its title and this string on its positive
            // button.
            val openSettings = context.resources.getString(R.string.continue_button)
            val title = ButtonVariant.RED
            handler.showDialog(
                SimpleDialogDestination(
                    title = event.message,
                    id = 123,
                    positiveButtonText = openSettings,
                )
            )
        }
    }
}
