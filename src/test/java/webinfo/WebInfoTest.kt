package webinfo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.selrario.MainActivity
import com.selrario.features.webinfo.WebInfoActivity
import com.selrario.features.webinfo.WebViewScreenDestination
import navigator.LoginRouteChecker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebInfoTest {

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun loadedUrls(view: View) = webViews(view).map { shadowOf(it).lastLoadedUrl }

    /**
     * The rules page opens in WebInfoActivity from its intent, and the privacy page as the
     * WebViewScreenDestination of the app's graph; each web view is given its page's URL. When the
     * rules page has loaded, the rule code of the intent (3) highlights the page element of id 4.
     */
    @Test
    fun rulesAndPrivacyPagesLoadTheirUrls() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = WebInfoIntents.createIntent(main, WebPage.RULES, 3)
        val rules = Robolectric.buildActivity(WebInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loadedUrls(rules.window.decorView).toString(), "https://videochat.example/rules/" in loadedUrls(rules.window.decorView))
        val rulesView = webViews(rules.window.decorView).first { shadowOf(it).lastLoadedUrl == "https://videochat.example/rules/" }
        shadowOf(rulesView).webViewClient.onPageFinished(rulesView, "https://videochat.example/rules/")
        assertTrue(shadowOf(rulesView).lastEvaluatedJavascript.contains("document.getElementById(\"4\")"))

        (main.navigator as LoginRouteChecker).navController.navigate(WebViewScreenDestination(WebPage.PRIVACY))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loadedUrls(main.window.decorView).toString(), "https://videochat.example/privacy/" in loadedUrls(main.window.decorView))
    }
}
