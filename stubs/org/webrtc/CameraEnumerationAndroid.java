// Stand-in for the WebRTC library's org.webrtc.CameraEnumerationAndroid (the native engine does not
// load on the JVM): the capture format type that enumerators list.
package org.webrtc;

public class CameraEnumerationAndroid {

    public static class CaptureFormat {
        public static class FramerateRange {
            /** Frame rates are in frames per second times 1000, as in the library. */
            public int min;
            public int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }

            @Override
            public String toString() {
                return "[" + (min / 1000.0f) + ":" + (max / 1000.0f) + "]";
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.framerate = new FramerateRange(minFramerate, maxFramerate);
        }

        @Override
        public String toString() {
            return width + "x" + height + "@" + framerate;
        }
    }
}
