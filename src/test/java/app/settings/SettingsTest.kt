package app.settings

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.SocialSession
import com.syvitra.SharedPreferencesManager
import android.content.Intent
import android.net.Uri
import com.chat.api.data.repository.UserSessionRepositoryImpl
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import com.selrario.VideoChatFromStart
import com.selrario.features.settings.SettingsActivity
import config.session.UrlConfig
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.Backend

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = Backend("127.0.0.1", 0, 0)

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The main looper's clock is moved on too, for the view model's delays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue(what, condition())
    }

    /**
     * A user's tap on a row: the app's buttons share one click throttle (TargetStateOrThrottle drops
     * a tap within 200 ms of the last one, on the wall clock), so a user's pause comes first.
     */
    private fun tap(text: String, inList: Boolean = true) {
        Thread.sleep(200)
        compose.onNodeWithText(text, useUnmergedTree = true).apply { if (inList) performScrollTo() }.performClick()
    }

    /**
     * The theme row's switch as the screen shows it: the colour of its track beside the thumb
     * (which sits at the track's end when [on], at its start when off) and the row's colour left
     * of the switch. The row's title fills it up to the 40dp switch, whose 20dp thumb leaves the
     * track's other end free.
     */
    private fun themeSwitch(scenario: ActivityScenario<SettingsActivity>, on: Boolean): Pair<Int, Int> {
        compose.waitForIdle()
        val title = compose.onNodeWithText("Theme").fetchSemanticsNode().boundsInRoot
        var colours = 0 to 0
        scenario.onActivity { activity ->
            val view = activity.findViewById<View>(android.R.id.content)!!
            val screen = VideoChatFromStart.screenshot(view)
            val dp = activity.resources.displayMetrics.density
            val y = title.center.y.toInt()
            colours = screen.getPixel((title.right + (if (on) 6 else 34) * dp).toInt(), y) to screen.getPixel((title.right - 8 * dp).toInt(), y)
        }
        return colours
    }

    /** How the Delete account label, scrolled into view, stands out on its button (its icon has the label's colour). */
    private fun deleteLabelContrast(): Double {
        compose.onNodeWithText("Delete account", useUnmergedTree = true).performScrollTo()
        compose.waitForIdle()
        return VideoChatFromStart.textContrast("Delete account")
    }

    /** Two colours a user tells apart: their red, green and blue differ by more than 60 in sum. */
    private fun distinct(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) > 60

    /**
     * From the app's start with a signed-in account, SettingsActivity's bars are opaque and its rows work: the theme row
     * flips the stored dark mode, and its switch's track, on and off, differs from the row and
     * from the other state, and the Delete account label reads on its button in both themes; reset
     * cache asks first, and its cancel leaves the cache files while its confirm empties the cache
     * directory; delete account deletes the account on the
     * backend; with developer mode on, the panel's test-room toggle selects the test room and
     * share logs shares a zip of the day logs through the FileProvider.
     */
    @Test
    fun settingsRowsWork() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val session = signedIn()
        val account = backend.registry.accountsByToken[session.token]!!
        // The session and user a sign-in stores.
        UserSessionRepositoryImpl(context).apply {
            storeSocialSession(session)
            storeSocialNetworkUser(SocialNetworkUser(id = account.id))
        }
        val cached = File(context.cacheDir, "image_cache/entry").apply { parentFile!!.mkdirs(); writeText("x") }
        val prefs = SharedPreferencesManager(context)

        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            val dark = prefs.isdDarkMode
            val (before, beforeRow) = themeSwitch(scenario, on = dark)
            // The status and navigation bars take the screen's colour, opaque.
            scenario.onActivity { assertEquals(255 to 255, Color.alpha(it.window.statusBarColor) to Color.alpha(it.window.navigationBarColor)) }
            assertTrue(deleteLabelContrast() >= 4.5)
            tap("Theme")
            waitFor("theme flipped") { prefs.isdDarkMode != dark }
            val (after, afterRow) = themeSwitch(scenario, on = !dark)
            assertTrue(distinct(before, beforeRow) && distinct(after, afterRow) && distinct(before, after))
            assertTrue(deleteLabelContrast() >= 4.5)

            tap("Clear cache")
            tap("Cancel", inList = false)
            compose.waitForIdle()
            assertTrue(cached.exists())
            tap("Clear cache")
            tap("Reset cache", inList = false)
            waitFor("cache emptied") { !cached.exists() }
            compose.waitForIdle()
            compose.onNodeWithText("Clear cache", useUnmergedTree = true).assertDoesNotExist()
            scenario.onActivity { it.appComponent.developerModeEnabled = true }
        }

        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            tap("Share logs")
            var shared: Intent? = null
            waitFor("logs shared") { scenario.onActivity { shared = shared ?: shadowOf(it).nextStartedActivity }; shared != null }
            val send = shared!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("content://com.selrario.FileProvider/files/1.zip", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString())
            assertTrue(ZipFile(File(context.filesDir, "1.zip")).use { it.size() } > 0)

            tap("Test video chat")
            compose.waitForIdle()
            scenario.onActivity { assertEquals("test", it.appComponent.videoServiceRoomName) }

            tap("Delete account")
            waitFor("account deleted") { !backend.registry.accounts.containsKey(account.id) }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Delete account", useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        }
    }

    /** The app points at the backend stand-in, which has a signed-in account whose profile is complete (so no dialog opens over the screens); its session. */
    private fun signedIn(): SocialSession {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(UrlConfig.storageKey, 0).edit()
            .putString(UrlConfig.storageKey, backend.urlConfigJson().toString()).commit()
        UrlConfig.restoreConfig(context)
        val account = backend.registry.signIn("google", "settings-user")
        account.profile.addProperty("sex", "male")
        account.profile.addProperty("birthYear", 1990)
        account.emailConfirmed = true
        return SocialSession(token = account.token, userId = account.id, videochatData = backend.registry.videochatData(account))
    }
}
