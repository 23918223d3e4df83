package app.videochat

import android.graphics.Bitmap
import app.ui.event.SendClicked
import com.google.gson.JsonObject
import com.selrario.VideoChatFromStart
import com.utils.BitmapUtils
import com.utils.ExplicitWordsDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class VideoChatTextChatTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * In a dialog opened from the start: the own line reaches the partner translated into the
     * language its dialog data asks for (and is flagged by the bad-words list the app downloaded),
     * the partner's lines show in the chat list, and a blank input is not sent. The partner's
     * preview from its dialog data shows in place of its video.
     */
    @Test
    fun linesGoBothWaysAndBlankIsNotSent() {
        chat.backend.badWords.add("(?i)\\bbadword\\b")
        val activity = chat.start()
        val viewModel = activity.chatViewModel
        val partner = chat.searchingPeer(1, dialogData = JsonObject().apply {
            addProperty("preview", BitmapUtils.compressBitmapAndPackToBase64(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)))
            addProperty("translate", true)
            addProperty("language", "de")
        })
        VideoChatFromStart.tapChatButton(activity)
        chat.awaitPeer(partner, "BGD")
        chat.idleUntil("dialog") { activity.videoChatInteractor.messagingState.isDialogOpened }
        // The partner has no camera: its preview stands over the stream.
        chat.idleUntil("the partner's preview") { viewModel.stateHolder.value.firstFrameBitmap != null }

        viewModel.updateState { copy(textInput = "hello badword") }
        viewModel.handleAction(SendClicked)
        // The partner asked for German: the line goes with its translation from the translation
        // stand-in on a second line.
        assertEquals("hello badword\n[de] hello badword", chat.awaitPeer(partner, "CHT").json.get("Text").asString)
        // The list downloaded at the start flags the line, which is kept for the moderation reply.
        assertEquals("hello badword", ExplicitWordsDataSource.getCurrentUserExplicitWords().last().lines().last())

        // The partner's lines, the second with its translation as the partner's app sends it, show
        // in the chat list.
        partner.sendChat("hello app")
        partner.sendChat("wie geht's\nhow are you")
        chat.idleUntil("the partner's lines on screen") {
            chat.drawScreen()
            VideoChatFromStart.texts().containsAll(listOf("hello app", "wie geht's", "how are you", "[de] hello badword"))
        }

        viewModel.updateState { copy(textInput = " \n ") }
        viewModel.handleAction(SendClicked)
        chat.runFor(1000)
        assertTrue(partner.received.none { it.header == "CHT" })
    }
}
