package settings

import app.completeprofile.CompleteProfileParams
import com.lanritia.BanModel

/**
 * Where the settings screen can lead: back (with or without a result), the update, profile and
 * ban dialogs, the privacy page, the language list, and sharing the log archive at a path.
 */
interface SettingsNavigator {
    fun navigateBack()

    fun openUpdateApp(url: String)

    fun openCompleteProfile(params: CompleteProfileParams)

    fun openFenteRio(model: BanModel)

    fun openPrivacyPolicy()

    fun shareLogs(path: String)

    fun openLanguages()

    fun setResult(value: Int)
}
