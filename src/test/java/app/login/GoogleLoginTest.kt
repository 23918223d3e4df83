package app.login

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.ui.event.ActionControls
import com.chat.api.data.repository.UserSessionRepositoryImpl
import com.chat.api.domain.model.SocialSession
import com.selrario.MainActivity
import com.selrario.features.fenterio.FenteRioDestination
import com.selrario.features.login.LoginScreenDestination
import com.selrario.features.updateapp.UpdateAppDialogDestination
import com.selrario.features.videochat.VideoChatScreenDestination
import com.telbelia.ws.MessagingWebSocketWorker
import com.telbelia.ws.RegisterWebSocketWorker
import config.session.UrlConfig
import java.time.Duration
import navigator.LoginRouteChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import route.currentRouteBase
import standin.GoogleAccount
import standin.backend.Backend
import standin.backend.Registry

/**
 * Log in with Google from the app's start, then the lobby login and the video-chat screen, against
 * the backend stand-in on the loopback address (reached through the app's stored URL configuration)
 * and the Google sign-in stand-in; then the outcomes of the lobby login that MainUserLoginHandler
 * handles.
 */
// A phone's screen (Robolectric's default is a small one, 320x470 dp).
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class GoogleLoginTest {
    private lateinit var backend: Backend
    private var pausedBefore = false
    private var frameDelayBefore = Duration.ZERO
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Frames come as the looper's clock moves on (every 16 ms), as on a device, so a screen that
        // asks for a new layout on each frame can't keep the looper busy at one instant.
        pausedBefore = ShadowChoreographer.isPaused()
        frameDelayBefore = ShadowChoreographer.getFrameDelay()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        backend = Backend("127.0.0.1", 0, 0)
        pointAppAt(backend)
        shadowOf(context).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS,
        )
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(pausedBefore)
        ShadowChoreographer.setFrameDelay(frameDelayBefore)
        // The app's sockets are process-wide: a lobby request still open would answer the next test's app.
        RegisterWebSocketWorker.shared().close()
        MessagingWebSocketWorker.shared().close()
        // The closed chat socket is dropped too, so the next test's first connect starts afresh.
        MessagingWebSocketWorker::class.java.getDeclaredField("mWebSocketClientMessaging")
            .apply { isAccessible = true }.set(MessagingWebSocketWorker.shared(), null)
        backend.stop()
    }

    /**
     * The lobby asks for a social login, so the app stays on the login screen; the user accepts the
     * agreement and taps the Google button: the session from sessions/google is stored, the app
     * goes to the video-chat screen, logs in to the lobby and the chat server, and shows the
     * stand-in's online count.
     */
    @Test
    fun googleButtonLeadsToVideoChatWithTheOnlineCount() {
        backend.command("social on")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the login screen") { route(activity) == LoginScreenDestination::class.java.name && nodes(activity).any { text(it).startsWith("Continue with") } }

        // The agreement switch sits beside the agreement text; the Google button works only once it is on.
        click(activity) { node ->
            SemanticsActions.OnClick in node.config && node.parent?.children.orEmpty().any { it != node && hasText(it, "I agree") }
        }
        click(activity) { text(it) == "Continue with Google" }

        // The stand-in counts this app's chat connection: one user online.
        waitFor("the lobby's online count on the video-chat screen") {
            route(activity) == VideoChatScreenDestination::class.java.name &&
                activity.chatViewModel.stateHolder.value.onlineState.participantCount == 1
        }
        val session = activity.userSessionRepository.fetchSocialSession()!!
        assertEquals(backend.registry.accountsByToken[session.token]!!.id, session.userId)
        assertEquals(VideoChatScreenDestination::class.java.name, route(activity))
    }

    /** With a stored session of a real user, the app starts on the video-chat screen and logs in to the chat. */
    @Test
    fun storedSessionStartsOnVideoChat() {
        storeSession()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the start route") { route(activity) != null }
        assertEquals(VideoChatScreenDestination::class.java.name, route(activity))
    }

    /**
     * The lobby-login outcomes from a stored session: a banned account gets the ban screen, an
     * outdated version the update dialog, and a second login of the same user elsewhere the
     * account-already-logged view.
     */
    @Test
    fun lobbyLoginOutcomes() {
        val account = storeSession()
        backend.registry.ban("account:" + account.id, 1, 7, "")
        val bannedApp = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the ban screen") { route(bannedApp) == FenteRioDestination::class.java.name }
        backend.registry.bans.clear()

        backend.command("update 5 http://127.0.0.1/update")
        val outdatedApp = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the update dialog") { route(outdatedApp) == UpdateAppDialogDestination::class.java.name }
        backend.lobby.minVersionCode = 0

        val kicked = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the chat login") { backend.chat.loggedIn().size == 1 && kicked.videoChatInteractor.messagingState.isConnectedToChatServer }
        backend.command("kck " + backend.chat.loggedIn().first().userId + " 0")
        waitFor("the account-already-logged view") { ActionControls in kicked.chatViewModel.stateHolder.value.streamOverlays }
    }

    /** A run points the app at the stand-in through its stored URL configuration. */
    private fun pointAppAt(backend: Backend) {
        context.getSharedPreferences(UrlConfig.storageKey, 0).edit()
            .putString(UrlConfig.storageKey, backend.urlConfigJson().toString()).commit()
        UrlConfig.restoreConfig(context)
    }

    /** A session as sessions/google gives it, stored as the app stores it. */
    private fun storeSession(): Registry.Account {
        val account = backend.registry.signIn("google", GoogleAccount.current().id)
        UserSessionRepositoryImpl(context).storeSocialSession(
            SocialSession(
                token = account.token, userId = account.id,
                videochatData = backend.registry.videochatData(account),
                videochatHmac = backend.registry.videochatHmac(account),
            ),
        )
        return account
    }

    /** The route shown; none until the activity's NavHost has given it its navigator. */
    private fun route(activity: MainActivity): String? =
        try {
            (activity.navigator as LoginRouteChecker).navController.currentRouteBase
        } catch (notYet: UninitializedPropertyAccessException) {
            null
        }

    /** Runs the main looper (its clock too) until [condition] holds; the sockets answer on their own threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        } while (!condition())
    }

    /** Taps the first node on screen that matches (or the clickable node holding it), as a user's tap would. */
    private fun click(activity: MainActivity, matcher: (SemanticsNode) -> Boolean) {
        var node: SemanticsNode? = nodes(activity).first(matcher)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> =
        composeRoot(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }

    private fun hasText(node: SemanticsNode, part: String): Boolean = part in text(node) || node.children.any { hasText(it, part) }
}
