// Stand-in for the WebRTC library's org.webrtc.AudioTrack (the native engine does not load on the
// JVM): an audio track with its enabled flag. No sound is played; a playout volume is checked as the
// library checks it.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    /** Volume from 0 to 10, as the library takes it. */
    public void setVolume(double volume) {
        if (volume < 0 || volume > 10) {
            throw new IllegalArgumentException("Volume must be between 0 and 10");
        }
    }
}
