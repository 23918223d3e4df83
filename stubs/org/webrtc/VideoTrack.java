// Stand-in for the WebRTC library's org.webrtc.VideoTrack (the native engine does not load on the
// JVM): a track hands each frame of its source to its sinks while it is enabled. A disabled track
// delivers nothing, as the library's black-frame path would show nothing of the source either.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }

    public void addSink(VideoSink sink) {
        if (sink == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }
        sinks.addIfAbsent(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    @Override
    public void dispose() {
        sinks.clear();
        super.dispose();
    }

    /** Called by the source (or, for a remote track, the connection) for each frame. */
    void deliver(VideoFrame frame) {
        if (!enabled() || isDisposed()) return;
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }
}
