package app.videochat

import android.Manifest
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.settings.dialog.ClickAction
import com.selrario.MainActivity
import com.selrario.VideoChatFromStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class VideoChatCameraTest {
    /** Whether the own view shows a front camera of the WebRTC stand-in (tinted blue; a back one is red). */
    private fun showsFront(activity: MainActivity): Boolean {
        var tint = 0
        VideoChatFromStart.idleUntil("a frame of the own camera") {
            activity.localViewState.value?.addFrameListener({
                val pixel = it.getPixel(it.width / 2, 0)
                tint = Color.blue(pixel) - Color.red(pixel)
            }, 1f)
            tint != 0
        }
        return tint > 0
    }

    /** From the start: a tap on the own video switches the stream's camera between front and back, and back again. */
    @Test
    fun ownVideoTapSwitchesTheCamera() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = VideoChatFromStart.start()
        val front = showsFront(activity)
        for (expected in listOf(!front, front)) {
            val mirrored = activity.streamManager.isMirroredCamera
            ClickAction(activity.chatViewModel::handleAction, 19)()
            VideoChatFromStart.idleUntil("the camera switched") { activity.streamManager.isMirroredCamera != mirrored }
            VideoChatFromStart.idleUntil("the other camera's frames") { showsFront(activity) == expected }
        }
    }
}
