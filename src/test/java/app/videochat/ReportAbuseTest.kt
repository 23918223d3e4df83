package app.videochat

import app.ui.event.ReportAbuse
import app.videochat.ui.ActionDispatchLambda
import com.google.gson.JsonObject
import com.selrario.VideoChatFromStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ReportAbuseTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * In a dialog opened from the start with a partner whose video shows: the server's GPP takes
     * the partner's frame into the recent partners; the report button of the chat's connected
     * notice opens the list with that partner, and its report button reports the partner to the
     * server.
     */
    @Test
    fun recentPartnerIsReported() {
        val activity = chat.start()
        val viewModel = activity.chatViewModel
        VideoChatFromStart.tapChatButton(activity)
        chat.idleUntil("searching") { activity.videoChatInteractor.messagingState.isSearchState }
        val partner = chat.searchingPeer(1, camera = true)
        val pairId = chat.awaitPeer(partner, "BGD").json.get("PairId").asLong
        chat.idleUntil("the partner's video") { viewModel.stateHolder.value.isFirstRemoteFrameIsAdded }

        val request = JsonObject()
        request.addProperty("PairId", pairId)
        chat.backend.chat.request(activity.videoChatInteractor.videochatUserData!!.userId, "GPP", request)
        chat.idleUntil("the recent partner") { viewModel.connectedUsersRepository.connectedUsers.value.any { it.pairId == pairId } }

        // The chat's connected notice holds the report button.
        VideoChatFromStart.tap("Report")
        chat.idleUntil("the report list") {
            viewModel.stateHolder.value.streamOverlays.filterIsInstance<ReportAbuse>().firstOrNull()?.reportedUsers?.size == 1
        }
        ActionDispatchLambda(viewModel::handleAction, 29).invoke()
        chat.idleUntil("the report at the server") { chat.backend.chat.reportsAgainst(partner.userId()) == 1 }
        assertEquals(pairId, chat.backend.chat.reports.single().pairId)
    }
}
