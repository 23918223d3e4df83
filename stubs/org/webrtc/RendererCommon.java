// Stand-in for the WebRTC library's org.webrtc.RendererCommon (the native engine does not load on
// the JVM): the renderer event callbacks and the drawer type that renderers take.
package org.webrtc;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /**
     * Draws frames for a renderer. The library's drawers draw textures with OpenGL; here a drawer
     * draws the frame, already turned into a bitmap, onto the view's Canvas.
     */
    public interface GlDrawer {
        void drawFrame(Canvas canvas, Bitmap frame, int viewportWidth, int viewportHeight, boolean mirror);

        void release();
    }
}
