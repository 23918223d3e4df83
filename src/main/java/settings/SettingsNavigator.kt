package settings

import androidx.compose.runtime.Composable
import app.completeprofile.CompleteProfileParams
import com.lanritia.BanModel
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import dialog.ChatActions

/**
 * Where the settings screen can lead: back (with or without a result), the update, profile and
 * ban dialogs, the privacy page, the language list, a link, and sharing the log archive at a
 * path. Its simple dialogs (the delete and logout confirmations) and their answers go through
 * ChatActions.
 */
interface SettingsNavigator : ChatActions {
    fun navigateBack()

    fun openUpdateApp(url: String)

    fun openCompleteProfile(params: CompleteProfileParams)

    fun openFenteRio(model: BanModel)

    fun openPrivacyPolicy()

    fun shareLogs(path: String)

    fun openLanguages()

    fun setResult(value: Int)

    /** Opens [url] in the app that handles it (a browser). */
    fun openLink(url: String)

    /** Shows that work is in progress over the screen. */
    fun showLoading()

    /** Takes the progress shown by showLoading away again. */
    fun showContent()

    /** Opens a simple dialog; its answer comes back through observe. */
    fun showDialog(destination: SimpleDialogDestination) = showSimpleDialog(destination)

    /** Registers [callback] for the answers of the dialogs opened by showDialog. */
    @Composable
    fun observe(callback: (Int?) -> Unit) = OnSimpleDialogResult(callback)
}
