// Stand-in for the WebRTC library's org.webrtc.RtpReceiver (the native engine does not load on the
// JVM): the receiving side of one remote track on a connection.
package org.webrtc;

public class RtpReceiver {
    private final String id;
    private final MediaStreamTrack track;

    RtpReceiver(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
