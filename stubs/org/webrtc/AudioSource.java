// Stand-in for the WebRTC library's org.webrtc.AudioSource (the native engine does not load on the
// JVM): it keeps the constraints it was made with (echo cancellation, noise suppression and the
// like); no sound is recorded.
package org.webrtc;

public class AudioSource {
    private final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    MediaConstraints getConstraints() {
        return constraints;
    }

    public void dispose() {
    }
}
