/*
 * WebRTC renderer listener that ignores frame resolution changes and, on the first rendered frame,
 * posts an ActivityRunnable for the activity through ThreadUtils.runOnUiThread.
 */
package app.activity.handlers;

import com.selrario.MainActivity;
import com.utils.ThreadUtils;

import org.webrtc.RendererCommon;

public final class VideoRendererEvents implements RendererCommon.RendererEvents {

    public final MainActivity activity;

    public VideoRendererEvents(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFirstFrameRendered() {
        ThreadUtils.runOnUiThread(new ActivityRunnable(this.activity, 2));
    }

    @Override
    public final void onFrameResolutionChanged(int i, int i2, int i3) {
    }
}
