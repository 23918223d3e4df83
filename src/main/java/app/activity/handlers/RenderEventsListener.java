/*
 * WebRTC renderer listener that ignores resolution changes and, on the first rendered frame, posts
 * an ActivityRunnable for the activity to its UI thread through runOnUiThread.
 */
package app.activity.handlers;

import com.selrario.MainActivity;

import org.webrtc.RendererCommon;

public final class RenderEventsListener implements RendererCommon.RendererEvents {
    public final MainActivity activity;

    public RenderEventsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFrameResolutionChanged(int i, int i2, int i3) {
    }

    @Override
    public void onFirstFrameRendered() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new ActivityRunnable(mainActivity, 3));
    }
}
