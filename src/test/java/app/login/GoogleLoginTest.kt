package app.login

import androidx.compose.ui.semantics.SemanticsActions
import app.ui.event.ActionControls
import com.selrario.AppFromStart
import com.selrario.features.fenterio.FenteRioDestination
import com.selrario.features.login.LoginScreenDestination
import com.selrario.features.updateapp.UpdateAppDialogDestination
import com.selrario.features.videochat.VideoChatScreenDestination
import com.selrario.VideoChatFromStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
    private val app = AppFromStart()
    private val backend get() = app.backend

    @After
    fun tearDown() = app.close()

    /**
     * The lobby asks for a social login, so the app stays on the login screen; the user accepts the
     * agreement and taps the Google button while the lobby's reply to the app's first (anonymous)
     * login is still on its way: the session from sessions/google is stored, the app goes to the
     * video-chat screen, whose login waits for that reply and then goes out with the session; the
     * app logs in to the lobby and the chat server and shows the stand-in's online count.
     */
    @Test
    fun googleButtonLeadsToVideoChatWithTheOnlineCount() {
        backend.command("social on")
        val firstReply = java.util.concurrent.CountDownLatch(1)
        backend.lobby.loginReplies = firstReply
        val activity = app.start()
        val interactor = activity.videoChatInteractor
        app.waitFor("the login screen, the first login on its way") {
            app.route() == LoginScreenDestination::class.java.name && app.nodes().any { app.text(it).startsWith("Continue with") } &&
                interactor.originalUserRegistrationJson.has("UserId")
        }
        val firstLogin = interactor.userLoginHandler

        // The agreement switch is the clickable beside the agreement text other than the Google
        // button, which works only once the switch is on.
        app.click(touch = true) { node ->
            SemanticsActions.OnClick in node.config && !app.hasText(node, "Continue with") &&
                node.parent?.children.orEmpty().any { app.text(it).startsWith("I agree") }
        }
        app.click(touch = true) { app.text(it) == "Continue with Google" }
        app.waitFor("the video-chat screen's login, asked for before the first login's reply") {
            app.route() == VideoChatScreenDestination::class.java.name && interactor.userLoginHandler !== firstLogin
        }
        val session = activity.userSessionRepository.fetchSocialSession()!!
        firstReply.countDown()

        // Only a login with the session gets the chat server; the stand-in counts this app's chat connection.
        app.waitFor("the lobby's online count on the video-chat screen") {
            app.route() == VideoChatScreenDestination::class.java.name &&
                activity.chatViewModel.stateHolder.value.onlineState.participantCount == 1
        }
        assertEquals(backend.registry.accountsByToken[session.token]!!.id, session.userId)
        assertEquals(VideoChatScreenDestination::class.java.name, app.route())
    }

    /**
     * A harmless mistake the code checks: with the agreement switch off, the Google button is
     * disabled, so a tap on it signs nobody in and the login screen stays.
     */
    @Test
    fun googleButtonDoesNothingWhileTheAgreementIsOff() {
        backend.command("social on")
        val activity = app.start()
        app.waitFor("the login screen") { app.route() == LoginScreenDestination::class.java.name && app.nodes().any { app.text(it) == "Continue with Google" } }
        app.click(touch = true) { app.text(it) == "Continue with Google" }
        val until = System.currentTimeMillis() + 2000
        app.waitFor("the tap's answer") { System.currentTimeMillis() > until }
        assertEquals(LoginScreenDestination::class.java.name, app.route())
        assertNull(activity.userSessionRepository.fetchSocialSession())
        assertTrue(backend.registry.accountsByToken.isEmpty())
    }

    /**
     * With a stored session of a real user, the app starts on the video-chat screen and logs in to
     * the chat; the connection change asks nobody to check the connection.
     */
    @Test
    fun storedSessionStartsOnVideoChat() {
        app.storeSession()
        val activity = app.start()
        app.waitFor("the start route") { app.route() != null }
        assertEquals(VideoChatScreenDestination::class.java.name, app.route())
        app.waitFor("the chat login") { activity.chatViewModel.stateHolder.value.onlineState.participantCount == 1 }
        val until = System.currentTimeMillis() + 3000
        app.waitFor("the connection change's answer") {
            assertFalse(app.nodes().any { app.text(it) == "Check your internet connection." })
            System.currentTimeMillis() > until
        }
    }

    /**
     * The lobby-login outcomes from a stored session: a banned account gets the ban screen, an
     * outdated version the update dialog, and a second login of the same user elsewhere the
     * account-already-logged view, whose button logs out to the login screen.
     */
    @Test
    fun lobbyLoginOutcomes() {
        // A complete profile, so no complete-profile dialog opens over the screens.
        val account = app.storeSession().apply {
            profile.addProperty("sex", "male")
            profile.addProperty("birthYear", 1990)
            emailConfirmed = true
        }
        backend.registry.ban("account:" + account.id, 1, 7, "")
        app.start()
        app.waitFor("the ban screen") { app.route() == FenteRioDestination::class.java.name }
        backend.registry.bans.clear()

        backend.command("update 5 http://127.0.0.1/update")
        app.start()
        app.waitFor("the update dialog") { app.route() == UpdateAppDialogDestination::class.java.name }
        backend.lobby.minVersionCode = 0

        val kicked = app.start()
        app.waitFor("the chat login") { backend.chat.loggedIn().size == 1 && kicked.videoChatInteractor.messagingState.isConnectedToChatServer }
        backend.command("kck " + backend.chat.loggedIn().first().userId + " 0")
        app.waitFor("the account-already-logged view") { ActionControls in kicked.chatViewModel.stateHolder.value.streamOverlays }
        VideoChatFromStart.tap("Log out")
        app.waitFor("the session cleared") { kicked.userSessionRepository.fetchSocialSession() == null }
        app.waitFor("the login screen after the view's logout") { app.route() == LoginScreenDestination::class.java.name }
        assertFalse(ActionControls in kicked.chatViewModel.stateHolder.value.streamOverlays)
    }
}
