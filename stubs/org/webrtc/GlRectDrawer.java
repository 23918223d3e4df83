// Stand-in for the WebRTC library's org.webrtc.GlRectDrawer (the native engine does not load on
// the JVM): draws the frame so that it fills the viewport, cropping the middle of the frame to the
// viewport's aspect ratio (as the library's renderer does once it knows the layout's aspect ratio),
// mirrored left to right when asked.
package org.webrtc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class GlRectDrawer implements RendererCommon.GlDrawer {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    @Override
    public void drawFrame(Canvas canvas, Bitmap frame, int viewportWidth, int viewportHeight, boolean mirror) {
        if (frame == null || viewportWidth <= 0 || viewportHeight <= 0) return;
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        // Crop width or height so the source has the viewport's aspect ratio.
        Rect source;
        if ((long) frameWidth * viewportHeight > (long) frameHeight * viewportWidth) {
            int croppedWidth = (int) ((long) frameHeight * viewportWidth / viewportHeight);
            int left = (frameWidth - croppedWidth) / 2;
            source = new Rect(left, 0, left + croppedWidth, frameHeight);
        } else {
            int croppedHeight = (int) ((long) frameWidth * viewportHeight / viewportWidth);
            int top = (frameHeight - croppedHeight) / 2;
            source = new Rect(0, top, frameWidth, top + croppedHeight);
        }
        int saved = canvas.save();
        if (mirror) {
            canvas.scale(-1f, 1f, viewportWidth / 2f, 0f);
        }
        canvas.drawBitmap(frame, source, new Rect(0, 0, viewportWidth, viewportHeight), paint);
        canvas.restoreToCount(saved);
    }

    @Override
    public void release() {
    }
}
