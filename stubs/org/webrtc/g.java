// Stand-in for a class of the WebRTC library (the native engine does not load on the JVM). In the
// app's shrunk build the static methods of the EglBase interface were moved into this class, and
// the app calls EglBase.create() as g.b().
package org.webrtc;

public final class g {
    private g() {
    }

    public static EglBase b() {
        return EglBase.create();
    }
}
