// Stand-in for the WebRTC library's org.webrtc.SdpObserver (the native engine does not load on the
// JVM): the results of creating and setting session descriptions.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
