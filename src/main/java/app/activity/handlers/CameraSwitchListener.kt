/*
 * Relays camera switch results from the capturer to the activity: a finished switch posts an
 * activity task to the UI thread, and a failed one sends CameraSwitchFailed to the chat view
 * model.
 */
package app.activity.handlers

import app.ui.event.CameraSwitchFailed
import com.selrario.MainActivity
import com.utils.ThreadUtils
import org.webrtc.CameraVideoCapturer

public class CameraSwitchListener(@JvmField public val activity: MainActivity) : CameraVideoCapturer.CameraSwitchHandler {
    public override fun onCameraSwitchDone(isFrontCamera: Boolean) {
        ThreadUtils.runOnUiThread(ActivityRunnable(this.activity, 4));
    }

    /**
     * The error text is dropped; only the failure event reaches the view model.
     */
    public override fun onCameraSwitchError(s: String) {
        this.activity.chatViewModel.handleEvent(CameraSwitchFailed);
    }
}
