// Stand-in for the WebRTC library's org.webrtc.RtpSender (the native engine does not load on the
// JVM): the sending side of one local track on a connection.
package org.webrtc;

public class RtpSender {
    private volatile MediaStreamTrack track;

    RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }

    void clearTrack() {
        track = null;
    }
}
