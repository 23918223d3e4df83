// Stand-in for the WebRTC library's org.webrtc.Camera2Enumerator (the native engine does not load
// on the JVM): the two synthetic cameras of SyntheticCameraEnumerator under camera2-style ids,
// "0" at the back and "1" at the front.
package org.webrtc;

import android.content.Context;
import android.os.Build;

public class Camera2Enumerator extends SyntheticCameraEnumerator {

    public Camera2Enumerator(Context context) {
        super("0", "1");
    }

    /** Camera2 exists from API 21 (Lollipop) on; the synthetic cameras need nothing more. */
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
