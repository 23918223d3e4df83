// Stand-in for the WebRTC library's org.webrtc.MediaConstraints (the native engine does not load
// on the JVM): mandatory and optional key/value pairs.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return key + ": " + value;
        }
    }

    public final List<KeyValuePair> mandatory;
    public final List<KeyValuePair> optional;

    public MediaConstraints() {
        mandatory = new ArrayList<>();
        optional = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "mandatory: " + mandatory + ", optional: " + optional;
    }
}
