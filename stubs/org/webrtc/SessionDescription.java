// Stand-in for the WebRTC library's org.webrtc.SessionDescription (the native engine does not load
// on the JVM): an SDP text with its type (offer, answer, ...).
package org.webrtc;

import java.util.Locale;

public class SessionDescription {

    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER,
        ROLLBACK;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(Type.class, canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
