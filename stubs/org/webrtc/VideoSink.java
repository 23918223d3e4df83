// Stand-in for the WebRTC library's org.webrtc.VideoSink (the native engine does not load on the
// JVM): anything that takes video frames, such as a renderer or a track's forwarding proxy.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
