package app.videochat

import app.settings.dialog.ClickAction
import app.ui.event.AreYouThere
import app.videochat.ui.ActionDispatchLambda
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AreYouThereTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /** The server's NTF while searching opens the "are you there?" prompt; its button closes it. */
    @Test
    fun areYouTherePromptClosesOnAnswer() {
        val activity = chat.start()
        val viewModel = activity.chatViewModel
        ClickAction(viewModel::handleAction, 21)()
        chat.idleUntil("searching") { activity.videoChatInteractor.messagingState.isSearchState }

        val data = JsonObject()
        data.addProperty("no_face", true)
        val request = JsonObject()
        request.add("Data", data)
        chat.backend.chat.request(activity.videoChatInteractor.videochatUserData!!.userId, "NTF", request)
        chat.idleUntil("the prompt") { viewModel.stateHolder.value.streamOverlays.any { it is AreYouThere } }

        ActionDispatchLambda(viewModel::handleAction, 13).invoke()
        chat.idleUntil("the prompt closed") { viewModel.stateHolder.value.streamOverlays.none { it is AreYouThere } }
        assertNull(activity.prefs.areYouThereDialog)
    }
}
