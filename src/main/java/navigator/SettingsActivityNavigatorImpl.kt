/*
 * Implements settings navigation for an Activity host. In-app screens go through the
 * NavController, while the privacy policy, languages and log sharing start separate activities
 * from the optional Activity. Dialog calls go to a DialogNavigatorImpl built from the same
 * NavController and DialogResultState, so dialog results come back through that shared state. Back
 * and result both end in onBack: navigateBack passes null and setResult passes the value, so the
 * owner can tell a plain back from a result.
 */
package navigator

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import fenterio.FenteRioMapper
import com.selrario.features.language.LanguagesActivity
import com.selrario.features.updateapp.UpdateAppDialogDestination
import com.selrario.features.webinfo.WebInfoActivity
import com.lanritia.BanModel
import app.completeprofile.CompleteProfileParams
import dialog.ChatActions
import app.navigation.DialogResultState
import settings.SettingsNavigator
import app.util2.toCompleteProfileDestination
import webinfo.WebInfoIntents
import webinfo.WebPage
import java.io.File

// Навигатор настроек для SettingsActivity
class SettingsActivityNavigatorImpl(
    private val navController: NavController,
    simpleDialogResult: DialogResultState,
    private val activity: Activity?,
    private val onBack: (Int?) -> Unit
) : SettingsNavigator, ChatActions by DialogNavigatorImpl(navController, simpleDialogResult) {

    override fun navigateBack() {
        onBack(null)
    }

    override fun openUpdateApp(url: String) {
        navController.navigate(UpdateAppDialogDestination(url))
    }

    override fun openCompleteProfile(params: CompleteProfileParams) {
        navController.navigate(params.toCompleteProfileDestination())
    }

    override fun openFenteRio(model: BanModel) {
        navController.navigate(FenteRioMapper.createDestination(model))
    }

    override fun openPrivacyPolicy() {
        activity?.apply {
            // If activity is null, the privacy page is skipped with no error. The slide animation
            // is set right after startActivity so that it applies to this transition.
            startActivity(WebInfoIntents.createIntent(this, WebPage.PRIVACY, null))
            overridePendingTransition(
                com.lanritia.general.R.anim.slide_in_right,
                com.lanritia.general.R.anim.slide_out_left
            )
        }
    }

    override fun shareLogs(path: String) {
        val act = activity ?: return
        // The authority is the package name plus .FileProvider and must match a provider the app
        // declares. A path outside that provider's configured roots makes getUriForFile throw.
        val uri = FileProvider.getUriForFile(
            act,
            "${act.packageName}.FileProvider",
            File(path)
        )
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "application/zip"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app picked in the chooser read the zip through the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        act.startActivity(Intent.createChooser(share, "Share logs"))
    }

    override fun openLanguages() {
        activity?.apply {
            startActivity(
                Intent(
                    this, LanguagesActivity::class.java
                )
            )
            overridePendingTransition(
                com.lanritia.general.R.anim.slide_in_right,
                com.lanritia.general.R.anim.slide_out_left
            )
        }
    }

    override fun setResult(value: Int) {
        onBack(value)
    }

    /**
     * Built at construction from the same possibly-null activity. openLink, showLoading and
     * showContent only forward to it.
     */
    private val screenActions = SettingsScreenActions(activity)

    override fun openLink(url: String) = screenActions.openLink(url)

    override fun showLoading() = screenActions.showLoading()

    override fun showContent() = screenActions.showContent()
}
