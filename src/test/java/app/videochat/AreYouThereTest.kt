package app.videochat

import android.os.Looper
import app.ui.event.AreYouThere
import com.selrario.VideoChatFromStart
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AreYouThereTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * The console's NTF while searching opens the "are you there?" prompt, counting down the
     * lobby's 60 s; a tap on its button closes it. The next prompt's countdown takes 60 s of the
     * app's clock, and then its greyed button does nothing.
     */
    @Test
    fun areYouTherePromptClosesOnAnswer() {
        chat.backend.lobby.settings = intArrayOf(10, 0, 0, 10, 60, 0, 0, 0, 21600)
        val activity = chat.start()
        val viewModel = activity.chatViewModel
        fun prompt() = viewModel.stateHolder.value.streamOverlays.filterIsInstance<AreYouThere>().firstOrNull()
        // The prompt ends the search: each one is asked for in a search started with Start.
        fun ask() {
            VideoChatFromStart.tapChatButton(activity)
            chat.idleUntil("searching") { activity.videoChatInteractor.messagingState.isSearchState }
            assertEquals("sent", chat.backend.command("ntf " + activity.videoChatInteractor.videochatUserData!!.userId))
            chat.idleUntil("the prompt") { prompt() != null }
        }

        ask()
        VideoChatFromStart.tap("60")
        chat.idleUntil("the prompt closed") { prompt() == null }
        assertNull(activity.prefs.areYouThereDialog)

        ask()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59_500))
        assertEquals(1, prompt()!!.currentStep)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(0, prompt()!!.currentStep)
        VideoChatFromStart.tap("Initializing video connection…")
        assertEquals(0, prompt()?.currentStep)
    }
}
