// Stand-in for the WebRTC library's org.webrtc.AudioSource (the native engine does not load on the
// JVM): the source of an audio track; no sound is recorded.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
