/*
 * Implements the same settings navigation for a Compose host. Here the privacy policy and
 * languages are destinations on the NavController instead of separate activities. The update,
 * complete-profile and ban screens are handed to injected lambdas, and dialog calls go to the
 * supplied dialogNavigator. onBack receives null from navigateBack and the value from setResult.
 */
package navigator

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.selrario.features.language.LanguagesScreenDestination
import com.selrario.features.webinfo.WebViewScreenDestination
import com.lanritia.BanModel
import app.completeprofile.CompleteProfileParams
import dialog.ChatActions
import settings.SettingsNavigator
import java.io.File
import webinfo.WebPage

// Навигатор настроек для Compose-навигации
class SettingsComposeNavigatorImpl(
    private val navController: NavController,
    private val completeProfileNavigator: (CompleteProfileParams) -> Unit,
    private val fenteRioNavigator: (BanModel) -> Unit,
    private val updateAppDialogNavigator: (String) -> Unit,
    private val dialogNavigator: ChatActions,
    private val activity: Activity?,
    private val onBack: (Int?) -> Unit
) : SettingsNavigator, ChatActions by dialogNavigator {
    override fun navigateBack() {
        onBack(null)
    }

    override fun openPrivacyPolicy() {
        // Unlike the Activity variant, this needs no activity and shows the privacy page inside
        // the nav graph.
        navController.navigate(WebViewScreenDestination(webPage = WebPage.PRIVACY))
    }

    override fun openUpdateApp(url: String) {
        updateAppDialogNavigator(url)
    }

    override fun openCompleteProfile(params: CompleteProfileParams) {
        completeProfileNavigator(params)
    }

    override fun openFenteRio(model: BanModel) {
        fenteRioNavigator(model)
    }

    override fun shareLogs(path: String) {
        // Without an activity nothing is shared. The FileProvider authority and the
        // read-permission flag follow the same rules as in SettingsActivityNavigatorImpl.
        val act = activity ?: return
        val uri = FileProvider.getUriForFile(act, "${act.packageName}.FileProvider", File(path))
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "application/zip"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        act.startActivity(Intent.createChooser(share, "Share logs"))
    }

    override fun openLanguages() {
        navController.navigate(LanguagesScreenDestination)
    }

    override fun setResult(value: Int) {
        onBack(value)
    }

    /**
     * Gets the same possibly-null activity, so the link and loading actions match the Activity
     * variant.
     */
    private val screenActions = SettingsScreenActions(activity)

    override fun openLink(url: String) = screenActions.openLink(url)

    override fun showLoading() = screenActions.showLoading()

    override fun showContent() = screenActions.showContent()
}
