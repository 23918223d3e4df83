// Stand-in for the WebRTC library's org.webrtc.CapturerObserver (the native engine does not load
// on the JVM): what a capturer reports to its video source.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
