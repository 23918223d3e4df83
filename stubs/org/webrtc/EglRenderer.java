// Stand-in for the WebRTC library's org.webrtc.EglRenderer (the native engine does not load on the
// JVM). It keeps the last frame it was given, turns it into an ARGB bitmap when one is needed
// (I420 to RGB with the BT.601 video-range formulas, rotation applied), has its drawer draw that
// bitmap, and hands the next frame to one-shot frame listeners, as the library does.
package org.webrtc;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class EglRenderer implements VideoSink {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private static class FrameListenerAndParams {
        final FrameListener listener;
        final float scale;

        FrameListenerAndParams(FrameListener listener, float scale) {
            this.listener = listener;
            this.scale = scale;
        }
    }

    protected final String name;
    private final Object lock = new Object();
    private final List<FrameListenerAndParams> frameListeners = new ArrayList<>();
    private RendererCommon.GlDrawer drawer;
    private VideoFrame pendingFrame;
    private Bitmap lastBitmap;
    private boolean mirrorHorizontally;

    public EglRenderer(String name) {
        this.name = name;
    }

    /** The EGL context and config are accepted for the library's signature; drawing uses a Canvas. */
    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        synchronized (lock) {
            if (this.drawer != null) {
                throw new IllegalStateException(name + "Already initialized");
            }
            this.drawer = drawer;
        }
    }

    /** Drops the last frame and any waiting listeners; the renderer can be initialized again. */
    public void release() {
        synchronized (lock) {
            if (drawer != null) drawer.release();
            drawer = null;
            if (pendingFrame != null) pendingFrame.release();
            pendingFrame = null;
            lastBitmap = null;
            frameListeners.clear();
        }
    }

    boolean isInitialized() {
        synchronized (lock) {
            return drawer != null;
        }
    }

    public void setMirror(boolean mirror) {
        synchronized (lock) {
            mirrorHorizontally = mirror;
        }
    }

    /** The listener gets the next frame once, scaled by scale (1 is full size), then is removed. */
    public void addFrameListener(FrameListener listener, float scale) {
        synchronized (lock) {
            frameListeners.add(new FrameListenerAndParams(listener, scale));
        }
    }

    public void removeFrameListener(FrameListener listener) {
        synchronized (lock) {
            frameListeners.removeIf(params -> params.listener == listener);
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        List<FrameListenerAndParams> listeners;
        synchronized (lock) {
            if (drawer == null) return;
            frame.retain();
            if (pendingFrame != null) pendingFrame.release();
            pendingFrame = frame;
            lastBitmap = null;
            listeners = new ArrayList<>(frameListeners);
            frameListeners.clear();
        }
        for (FrameListenerAndParams params : listeners) {
            int width = (int) (params.scale * frame.getRotatedWidth());
            int height = (int) (params.scale * frame.getRotatedHeight());
            params.listener.onFrame(width == 0 || height == 0 ? null : toBitmap(frame, width, height));
        }
    }

    /** Draws the last frame over the whole viewport; with no frame yet nothing is drawn. */
    void draw(Canvas canvas, int viewportWidth, int viewportHeight) {
        Bitmap bitmap;
        RendererCommon.GlDrawer currentDrawer;
        boolean mirror;
        synchronized (lock) {
            if (drawer == null) return;
            if (lastBitmap == null && pendingFrame != null) {
                lastBitmap = toBitmap(pendingFrame, pendingFrame.getRotatedWidth(), pendingFrame.getRotatedHeight());
            }
            bitmap = lastBitmap;
            currentDrawer = drawer;
            mirror = mirrorHorizontally;
        }
        if (bitmap != null) currentDrawer.drawFrame(canvas, bitmap, viewportWidth, viewportHeight, mirror);
    }

    /**
     * The frame's pixels as an ARGB bitmap of the given size: rotated to its display orientation
     * and sampled to the nearest pixel when the size differs from the frame's.
     */
    static Bitmap toBitmap(VideoFrame frame, int outWidth, int outHeight) {
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        try {
            int width = i420.getWidth();
            int height = i420.getHeight();
            int rotation = ((frame.getRotation() % 360) + 360) % 360;
            int rotatedWidth = frame.getRotatedWidth();
            int rotatedHeight = frame.getRotatedHeight();
            ByteBuffer y = i420.getDataY();
            ByteBuffer u = i420.getDataU();
            ByteBuffer v = i420.getDataV();
            int[] pixels = new int[outWidth * outHeight];
            for (int oy = 0; oy < outHeight; oy++) {
                int ry = (int) ((long) oy * rotatedHeight / outHeight);
                for (int ox = 0; ox < outWidth; ox++) {
                    int rx = (int) ((long) ox * rotatedWidth / outWidth);
                    int bx;
                    int by;
                    switch (rotation) {
                        case 90:
                            bx = ry;
                            by = height - 1 - rx;
                            break;
                        case 180:
                            bx = width - 1 - rx;
                            by = height - 1 - ry;
                            break;
                        case 270:
                            bx = width - 1 - ry;
                            by = rx;
                            break;
                        default:
                            bx = rx;
                            by = ry;
                    }
                    int c = (y.get(by * i420.getStrideY() + bx) & 0xff) - 16;
                    int d = (u.get((by / 2) * i420.getStrideU() + bx / 2) & 0xff) - 128;
                    int e = (v.get((by / 2) * i420.getStrideV() + bx / 2) & 0xff) - 128;
                    int r = clamp((298 * c + 409 * e + 128) >> 8);
                    int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
                    int b = clamp((298 * c + 516 * d + 128) >> 8);
                    pixels[oy * outWidth + ox] = 0xff000000 | (r << 16) | (g << 8) | b;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, outWidth, 0, 0, outWidth, outHeight);
            return bitmap;
        } finally {
            i420.release();
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
