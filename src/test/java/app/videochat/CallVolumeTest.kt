package app.videochat

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import com.selrario.VideoChatFromStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class CallVolumeTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * In a dialog opened from the start, the volume keys pass the call volume to the partner's
     * audio: at 1 or below it is switched off, above it on again; with a Bluetooth headset its
     * stream's volume counts.
     */
    @Test
    fun volumeKeysSwitchThePartnersAudio() {
        val activity = chat.start()
        VideoChatFromStart.tapChatButton(activity)
        chat.idleUntil("searching") { activity.videoChatInteractor.messagingState.isSearchState }
        chat.searchingPeer(1, camera = true)
        chat.idleUntil("the partner's audio") { activity.streamManager.currentRemoteAudioTrack != null }
        val partnerAudio = activity.streamManager.currentRemoteAudioTrack!!
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0)
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        chat.idleUntil("the partner's audio off") { !partnerAudio.enabled() }

        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0)
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        chat.idleUntil("the partner's audio on") { partnerAudio.enabled() }

        // With a Bluetooth headset (SCO) the headset's stream counts, not the call stream.
        audio.isBluetoothScoOn = true
        audio.setStreamVolume(6, 1, 0)
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        chat.idleUntil("the partner's audio off with the headset's volume") { !partnerAudio.enabled() }
        assertTrue(activity.videoChatInteractor.messagingState.isDialogOpened)
    }
}
