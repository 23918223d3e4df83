package app.videochat

import android.graphics.Bitmap
import app.settings.dialog.ClickAction
import app.ui.event.SendClicked
import com.google.gson.JsonObject
import com.model.ChatMessage
import com.utils.BitmapUtils
import com.utils.ExplicitWordsDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class VideoChatTextChatTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * In a dialog opened from the start: the own line reaches the partner (and is flagged by the
     * bad-words list the app downloaded), the partner's line shows in the chat list, and a blank
     * input is not sent. The partner's preview from its dialog data shows in place of its video.
     */
    @Test
    fun linesGoBothWaysAndBlankIsNotSent() {
        chat.backend.badWords.add("(?i)\\bbadword\\b")
        val activity = chat.start()
        val viewModel = activity.chatViewModel
        val partner = chat.searchingPeer(1, dialogData = JsonObject().apply {
            addProperty("preview", BitmapUtils.compressBitmapAndPackToBase64(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)))
        })
        ClickAction(viewModel::handleAction, 21)()
        chat.awaitPeer(partner, "BGD")
        chat.idleUntil("dialog") { activity.videoChatInteractor.messagingState.isDialogOpened }
        // The partner has no camera: its preview stands over the stream.
        chat.idleUntil("the partner's preview") { viewModel.stateHolder.value.firstFrameBitmap != null }

        viewModel.updateState { copy(textInput = "hello badword") }
        viewModel.handleAction(SendClicked)
        assertEquals("hello badword", chat.awaitPeer(partner, "CHT").json.get("Text").asString)
        // The list downloaded at the start flags the line, which is kept for the moderation reply.
        assertEquals("hello badword", ExplicitWordsDataSource.getCurrentUserExplicitWords().last().lines().last())

        partner.sendChat("hello app")
        chat.idleUntil("the partner's line") {
            viewModel.stateHolder.value.chatMessages.any { it is ChatMessage.Other && it.messageText == "hello app" }
        }

        viewModel.updateState { copy(textInput = " \n ") }
        viewModel.handleAction(SendClicked)
        chat.runFor(1000)
        assertTrue(partner.received.none { it.header == "CHT" })
    }
}
