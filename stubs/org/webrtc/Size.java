// Stand-in for the WebRTC library's org.webrtc.Size (the native engine does not load on the JVM):
// a width and height pair.
package org.webrtc;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Size)) return false;
        Size size = (Size) other;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        return 65537 * width + 1 + height;
    }
}
