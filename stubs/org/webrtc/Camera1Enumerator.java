// Stand-in for the WebRTC library's org.webrtc.Camera1Enumerator (the native engine does not load
// on the JVM): the two synthetic cameras of SyntheticCameraEnumerator under camera1-style names.
package org.webrtc;

public class Camera1Enumerator extends SyntheticCameraEnumerator {

    /** Whether frames go through a texture makes no difference here: frames are always in memory. */
    public Camera1Enumerator(boolean captureToTexture) {
        super("Camera 0, Facing back, Orientation 90", "Camera 1, Facing front, Orientation 270");
    }
}
