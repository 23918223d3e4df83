// Stand-in for the WebRTC library's org.webrtc.SurfaceViewRenderer (the native engine does not
// load on the JVM). It is a SurfaceView that takes frames as a VideoSink, reports the first frame
// and each change of frame size to its RendererEvents, and draws the last frame in onDraw through
// its EglRenderer (on the view's Canvas, so a screenshot of the view shows the frame).
package org.webrtc;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final EglRenderer eglRenderer;
    private final Object layoutLock = new Object();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean isFirstFrameRendered;
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new EglRenderer(getResourceName());
        setWillNotDraw(false);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                     int[] configAttributes, RendererCommon.GlDrawer drawer) {
        synchronized (layoutLock) {
            this.rendererEvents = rendererEvents;
            isFirstFrameRendered = false;
            rotatedFrameWidth = 0;
            rotatedFrameHeight = 0;
            frameRotation = 0;
        }
        eglRenderer.init(sharedContext, configAttributes, drawer);
    }

    public void release() {
        eglRenderer.release();
        postInvalidate();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
    }

    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
        postInvalidate();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // A renderer that is not initialized, or was released, drops frames without events.
        if (!eglRenderer.isInitialized()) return;
        RendererCommon.RendererEvents events;
        boolean resolutionChanged;
        synchronized (layoutLock) {
            events = rendererEvents;
            resolutionChanged = rotatedFrameWidth != frame.getRotatedWidth()
                    || rotatedFrameHeight != frame.getRotatedHeight()
                    || frameRotation != frame.getRotation();
            if (resolutionChanged) {
                rotatedFrameWidth = frame.getRotatedWidth();
                rotatedFrameHeight = frame.getRotatedHeight();
                frameRotation = frame.getRotation();
            }
        }
        if (resolutionChanged && events != null) {
            events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
        }
        eglRenderer.onFrame(frame);
        postInvalidate();
        boolean first;
        synchronized (layoutLock) {
            first = !isFirstFrameRendered;
            isFirstFrameRendered = true;
        }
        if (first && events != null) {
            events.onFirstFrameRendered();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        eglRenderer.draw(canvas, getWidth(), getHeight());
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
