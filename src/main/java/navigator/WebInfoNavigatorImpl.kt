/*
 * Opens the privacy and rules pages as WebViewScreenDestination entries that differ only in
 * WebPage. openChat leaves the NavController untouched and only invokes the supplied callback.
 */
package navigator

import androidx.navigation.NavController
import com.selrario.features.webinfo.WebViewScreenDestination
import app.login.WebInfoNavigator
import webinfo.WebPage

class WebInfoNavigatorImpl(
    private val navController: NavController,
    private val openChatCallback: () -> Unit
) : WebInfoNavigator {
    override fun openPrivacy() {
        navController.navigate(WebViewScreenDestination(webPage = WebPage.PRIVACY))
    }

    override fun openChat() {
        openChatCallback()
    }

    override fun openRules() {
        navController.navigate(WebViewScreenDestination(webPage = WebPage.RULES))
    }
}
