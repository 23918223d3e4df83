package app.videochat

import app.ui.event.DetectionStatus
import com.selrario.VideoChatFromStart
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class VideoChatSearchTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * From the start: the gender button flips the filter to female and it reaches the server (a male partner is not offered), start
     * pairs with a female partner, whose video fills the stream area, next ends her dialog and searches
     * again, stop ends it for good; start, next and stop are tapped in their middle, under the message
     * input. The gender button tapped again filters male, and start pairs a male partner.
     */
    @Test
    fun searchWithFilterNextAndStop() {
        // The test camera shows no face, and every login and search checks a frame: the lobby lets
        // more faceless frames pass than this test makes before the are-you-there prompt stops it.
        chat.backend.lobby.settings = intArrayOf(20, 0, 0, 10, 30, 0, 0, 0, 21600)
        val activity = chat.start()
        val viewModel = activity.chatViewModel
        val state = activity.videoChatInteractor.messagingState
        val userId = activity.videoChatInteractor.videochatUserData!!.userId
        VideoChatFromStart.tap("Gender")
        // The server logs the app in again with the new filter, which gives start back.
        chat.idleUntil("the filter at the server, start on") {
            chat.backend.chat.find(userId)?.genderFilter == 2 && viewModel.stateHolder.value.startButtonEnabled
        }

        val male = chat.searchingPeer(1)
        VideoChatFromStart.tapChatButton(activity)
        chat.runFor(1500)
        assertFalse(state.isDialogOpened)
        viewModel.stateHolder.value.run { assertTrue(streamState == DetectionStatus.SEARCHING && stopButtonEnabled) }
        male.stop()

        val female = chat.searchingPeer(2, camera = true)
        chat.awaitPeer(female, "BGD")
        chat.idleUntil("dialog") { state.isDialogOpened }
        // The partner's first frame takes the noise off the video, and next is on. Both hold the
        // dictionaries the stand-in served, so the signalling went batched and compressed.
        chat.idleUntil("the partner's video") { viewModel.stateHolder.value.run { !showNoiseView && startButtonEnabled } }
        assertTrue(state.iceBatchEnabled && state.iceCompressionEnabled)
        // Nothing stands over the partner's video (the report list opens only when asked for).
        assertTrue(viewModel.stateHolder.value.streamOverlays.isEmpty())
        // As the screen shows it: the partner's video fills the stream area at the top, with its
        // picture uncovered (not one flat colour across), and the own camera is the small box below.
        val window = activity.window.decorView
        chat.idleUntil("the partner's video in the stream area") {
            chat.drawScreen()
            activity.remoteViewState.value!!.boundsInWindow().run { top == 0 && width() == window.width && height() > window.height / 3 }
        }
        val screen = chat.drawScreen()
        val middle = activity.remoteViewState.value!!.boundsInWindow().centerY()
        assertTrue((0 until window.width step 40).map { screen.getPixel(it, middle) }.distinct().size > 1)
        activity.localViewState.value!!.boundsInWindow().run { assertTrue(width() < window.width / 2 && top > window.height / 2) }

        // Next: the partner's dialog ends and both search again.
        VideoChatFromStart.tapChatButton(activity)
        chat.awaitPeer(female, "END")
        chat.awaitPeer(female, "BGD")
        chat.idleUntil("next dialog") { state.isDialogOpened }

        // Stop: the partner's dialog ends, the app searches no more and shows the idle screen.
        VideoChatFromStart.tapChatButton(activity, stop = true)
        chat.awaitPeer(female, "END")
        assertFalse(state.isSearchState)
        chat.idleUntil("the idle screen") { viewModel.stateHolder.value.run { streamState == DetectionStatus.WAITING && startButtonEnabled } }
        assertTrue(state.isConnectedToChatServer)

        // Gender again: the filter is male, and start pairs a male peer.
        female.stop()
        VideoChatFromStart.tap("Gender")
        chat.idleUntil("male filter at the server, start on") {
            chat.backend.chat.find(userId)?.genderFilter == 1 && viewModel.stateHolder.value.startButtonEnabled
        }
        VideoChatFromStart.tapChatButton(activity)
        chat.awaitPeer(chat.searchingPeer(1), "BGD")
        chat.idleUntil("dialog with the male peer") { state.isDialogOpened }
    }
}
