package app.videochat

import app.settings.dialog.ClickAction
import app.ui.event.SendClicked
import com.model.ChatMessage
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
     * In a dialog opened from the start: the own line reaches the partner, the partner's line shows
     * in the chat list, and a blank input is not sent.
     */
    @Test
    fun linesGoBothWaysAndBlankIsNotSent() {
        val activity = chat.start()
        val viewModel = activity.chatViewModel
        val partner = chat.searchingPeer(1)
        ClickAction(viewModel::handleAction, 21)()
        chat.awaitPeer(partner, "BGD")
        chat.idleUntil("dialog") { activity.videoChatInteractor.messagingState.isDialogOpened }

        viewModel.updateState { copy(textInput = "hello peer") }
        viewModel.handleAction(SendClicked)
        assertEquals("hello peer", chat.awaitPeer(partner, "CHT").json.get("Text").asString)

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
