package app.videochat

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.ui.event.DetectionStatus
import com.selrario.AppFromStart
import config.session.UrlConfig
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class VideoChatNetworkTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    private fun shows(text: String) = AppFromStart.composeRoots().any { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }

    /**
     * From the start, logged in: the network is lost (the system's callback says so, the chat socket
     * goes and the lobby is out of reach), and the screen shows the connection error; once the
     * network is back the app logs in again and the screen waits for the start button again.
     */
    @Test
    fun lostNetworkShowsTheErrorUntilItIsBack() {
        val activity = chat.start()
        val viewModel = activity.chatViewModel
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(1)
        val lobby = UrlConfig.loginWsUrl
        chat.idleUntil("the waiting screen") { viewModel.stateHolder.value.startButtonEnabled }

        UrlConfig.loginWsUrl = "ws://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/ws"
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        chat.backend.chat.loseSocket(activity.videoChatInteractor.videochatUserData!!.userId)
        chat.idleUntil("the connection error") { shows(activity.getString(R.string.connect_error)) }
        assertFalse(viewModel.stateHolder.value.hasInternet)

        UrlConfig.loginWsUrl = lobby
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        chat.idleUntil("the waiting screen again") {
            viewModel.stateHolder.value.streamState == DetectionStatus.WAITING && !shows(activity.getString(R.string.connect_error))
        }
    }
}
