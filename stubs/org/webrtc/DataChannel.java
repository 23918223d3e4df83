// Stand-in for the WebRTC library's org.webrtc.DataChannel (the native engine does not load on the
// JVM). The app only names the type in its observer; the stand-in connection opens no data
// channels, so none is ever made.
package org.webrtc;

public class DataChannel {
    private DataChannel() {
    }
}
