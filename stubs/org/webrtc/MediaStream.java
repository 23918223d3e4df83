// Stand-in for the WebRTC library's org.webrtc.MediaStream (the native engine does not load on the
// JVM): a labelled group of audio and video tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** A null track throws NullPointerException, as in the library. */
    public boolean addTrack(AudioTrack track) {
        if (track == null) throw new NullPointerException("track");
        if (audioTracks.contains(track)) return false;
        return audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        if (track == null) throw new NullPointerException("track");
        if (videoTracks.contains(track)) return false;
        return videoTracks.add(track);
    }

    @Override
    public String toString() {
        return "[" + id + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
