// Stand-in for the WebRTC library's org.webrtc.VideoSource (the native engine does not load on the
// JVM): its capturer observer takes the capturer's frames and hands them to every video track made
// from this source.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    private final boolean isScreencast;
    private final CopyOnWriteArrayList<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private volatile boolean capturing;
    private volatile boolean disposed;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            capturing = success;
        }

        @Override
        public void onCapturerStopped() {
            capturing = false;
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            if (disposed) return;
            for (VideoTrack track : tracks) {
                track.deliver(frame);
            }
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    public void dispose() {
        disposed = true;
        tracks.clear();
    }
}
