package app.videochat

import com.selrario.VideoChatFromStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class VideoChatConnectionTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * The chat socket is lost in a dialog: the app logs in again naming the pair, the server pairs
     * it again with the partner that waited (OriginalPairId), and the dialog goes on with the
     * partner's video in the remote view. Lost again while the partner leaves, the dialog is given
     * up after the silent delay: the idle screen without a remote view.
     */
    @Test
    fun lostSocketReturnsToAWaitingPartnerOnly() {
        val activity = chat.start()
        val state = activity.videoChatInteractor.messagingState
        val userId = activity.videoChatInteractor.videochatUserData!!.userId
        VideoChatFromStart.tapChatButton(activity)
        chat.idleUntil("searching") { state.isSearchState }
        val partner = chat.searchingPeer(1, camera = true)
        val pairId = chat.awaitPeer(partner, "BGD").json.get("PairId").asLong
        chat.idleUntil("the partner's video") { activity.chatViewModel.stateHolder.value.isFirstRemoteFrameIsAdded }

        chat.backend.chat.loseSocket(userId)
        chat.idleUntil("the reconnection shown") { activity.chatViewModel.stateHolder.value.interlocutorReconnection }
        val again = chat.awaitPeer(partner, "BGD").json
        assertEquals(pairId, again.get("OriginalPairId").asLong)
        chat.idleUntil("the dialog again") { state.pairId == again.get("PairId").asLong && state.isDialogOpened }
        var frames = 0
        chat.idleUntil("the remote view") {
            activity.remoteViewState.value?.addFrameListener({ frames++ }, 1f)
            frames > 0 && !activity.chatViewModel.stateHolder.value.interlocutorReconnection
        }

        chat.backend.chat.loseSocket(userId)
        assertTrue(chat.awaitPeer(partner, "END").json.get("Continue").asBoolean)
        partner.stop()
        // The silent delay is 10 s of the app's clock: a slow machine would not run through it
        // in 16 ms steps within the wait.
        chat.idleUntil("the dialog given up", stepMillis = 250) { !state.isDialogOpened && !state.isSearchState && activity.remoteViewState.value == null }
        assertTrue(state.isConnectedToChatServer)
        assertFalse(activity.chatViewModel.stateHolder.value.interlocutorReconnection)
    }
}
