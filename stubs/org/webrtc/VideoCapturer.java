// Stand-in for the WebRTC library's org.webrtc.VideoCapturer (the native engine does not load on
// the JVM): a source of frames that reports to a CapturerObserver once started.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();
}
