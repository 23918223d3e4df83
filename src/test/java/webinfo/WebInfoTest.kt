package webinfo

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.selrario.AppFromStart
import com.selrario.features.fenterio.FenteRioDestination
import com.selrario.features.login.LoginScreenDestination
import com.selrario.features.webinfo.WebInfoActivity
import com.lanritia.VideoChatInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web info pages as the running app opens them: the rules from the ban screen, the privacy page from the login screen. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class WebInfoTest {
    private val app = AppFromStart()

    @After
    fun tearDown() = app.close()

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The reason link of the ban screen opens the rules page in WebInfoActivity; once the page has
     * loaded, the ban's rule code (3) highlights the page element of id 4.
     */
    @Test
    fun reasonLinkOfTheBanScreenOpensTheRulesPage() {
        val account = app.storeSession()
        app.backend.registry.ban("account:" + account.id, 3, 7, "")
        app.start()
        app.waitFor("the ban screen") { app.route() == FenteRioDestination::class.java.name && app.nodes().any { "reason 3" in app.text(it) } }
        app.clickLink("Rule violation (reason 3)")

        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(WebInfoActivity::class.java.name, intent.component!!.className)
        val rules = Robolectric.buildActivity(WebInfoActivity::class.java, intent).setup().get()
        app.waitFor("the rules page") { webViews(rules.window.decorView).any { shadowOf(it).lastLoadedUrl == "https://videochat.example/rules/" } }
        val rulesView = webViews(rules.window.decorView).first { shadowOf(it).lastLoadedUrl == "https://videochat.example/rules/" }
        shadowOf(rulesView).webViewClient.onPageFinished(rulesView, "https://videochat.example/rules/")
        assertTrue(shadowOf(rulesView).lastEvaluatedJavascript.contains("document.getElementById(\"4\")"))
    }

    /** The privacy link of the login screen's agreement opens the privacy page in the login drawer. */
    @Test
    fun privacyLinkOfTheLoginScreenOpensThePrivacyPage() {
        app.backend.command("social on")
        app.start()
        // The lobby's answer (a social login is needed) shows the login screen again: it is waited for.
        app.waitFor("the lobby's answer") { app.activity.videoChatInteractor.socialLoginSate == VideoChatInteractor.SocialLoginState.RequireLoggedIn }
        val settled = System.currentTimeMillis() + 500
        app.waitFor("the login screen") {
            System.currentTimeMillis() > settled && app.route() == LoginScreenDestination::class.java.name && app.nodes().any { "Privacy Policy" in app.text(it) }
        }
        app.clickLink("Privacy Policy")
        // A phone's width (411 dp) takes the login screen's drawer, which shows the page.
        app.waitFor("the privacy page") { webViews(app.activity.window.decorView).any { shadowOf(it).lastLoadedUrl == "https://videochat.example/privacy/" } }
        assertEquals(LoginScreenDestination::class.java.name, app.route())
    }
}
