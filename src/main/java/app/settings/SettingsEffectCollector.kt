/*
 * Turns each SettingsAction from the view model's event stream into one UI effect: a navigator
 * call, a confirmation dialog, or a change to a shared flag. SettingsScreen creates one instance
 * per navigator and context and calls it for every collected event. The two confirmation actions
 * build a SimpleDialogDestination from string resources and hand it to the navigator.
 * ShowSavedAction does not navigate; it sets the MutableState that the screen also reads, and the
 * screen then draws AllButtonsDialog until that dialog clears the flag.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.settings.actions.ConfirmDeleteAction
import app.settings.actions.ConfirmLogoutAction
import app.settings.actions.NavigateBackAction
import app.settings.actions.OpenLinkAction
import app.settings.actions.OpenUrlAction
import app.settings.actions.SettingsAction
import app.settings.actions.ShareLogAction
import app.settings.actions.ShowContentAction
import app.settings.actions.ShowErrorAction
import app.settings.actions.ShowLoadingAction
import app.settings.actions.ShowMessageAction
import app.settings.actions.ShowLanguagesAction
import app.settings.actions.ShowSavedScreenAction as ShowSavedAction
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import settings.SettingsNavigator

class SettingsEffectCollector(
    private val navigator: SettingsNavigator,
    private val context: Context,
    private val showDialog: MutableState<Boolean>
) {
    suspend operator fun invoke(action: SettingsAction) {
        when (action) {
            ShowContentAction -> navigator.showContent()
            ShowLoadingAction -> navigator.showLoading()
            NavigateBackAction -> navigator.navigateBack()
            // The delete and logout dialogs share the same button colour index and cancel text and
            // differ only in texts and id, so 998 or 999 is what tells the two dialogs apart.
            ConfirmDeleteAction -> {
                SimpleDialogDestination(
                    positiveButtonText = context.getString(R.string.reset_cache),
                    id = 998,
                    title = context.getString(R.string.title_really_delete),
                    positiveButtonColorIndex = 104,
                    negativeButtonText = context.getString(R.string.cancel)
                ).also {
                    navigator.showDialog(it)
                }
            }

            ConfirmLogoutAction -> {
                SimpleDialogDestination(
                    positiveButtonText = context.getString(R.string.logout),
                    id = 999,
                    title = context.getString(R.string.title_really_logout),
                    positiveButtonColorIndex = 104,
                    negativeButtonText = context.getString(R.string.cancel)
                ).also {
                    navigator.showDialog(it)
                }
            }

            is ShowMessageAction -> navigator.openFenteRio(action.value)
            is ShowErrorAction -> navigator.setResult(action.value)
            is OpenLinkAction -> navigator.openLink(action.value)
            is ShareLogAction -> navigator.shareLogs(action.value)
            is OpenUrlAction -> navigator.openUpdateApp(action.value)
            ShowLanguagesAction -> navigator.openLanguages()
            // This writes to the same MutableState that SettingsScreen remembered and passed in,
            // so the screen recomposes and shows its dialog.
            ShowSavedAction -> showDialog.value = true
        }
    }
}
