// Stand-in for the WebRTC library's org.webrtc.MediaStreamTrack (the native engine does not load
// on the JVM): a track has an id, a kind ("audio" or "video") and an enabled flag.
package org.webrtc;

public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private final String kind;
    private volatile boolean enabled = true;
    private volatile boolean disposed;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    /** Returns true when the flag was applied; a disposed track keeps its state. */
    public boolean setEnabled(boolean enable) {
        if (disposed) return false;
        enabled = enable;
        return true;
    }

    public void dispose() {
        disposed = true;
    }

    boolean isDisposed() {
        return disposed;
    }
}
