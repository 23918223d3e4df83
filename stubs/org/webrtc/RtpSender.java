// Stand-in for the WebRTC library's org.webrtc.RtpSender (the native engine does not load on the
// JVM): the sending side of one local track on a connection.
package org.webrtc;

public class RtpSender {
    private final String id;
    private volatile MediaStreamTrack track;

    RtpSender(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    void clearTrack() {
        track = null;
    }
}
