// Stand-in for the WebRTC library's camera capturer (the native engine does not load on the JVM,
// and the JVM has no camera). It produces a synthetic picture at the requested size and frame
// rate on the SurfaceTextureHelper's thread: a dark-to-light horizontal gradient with a bright
// square that moves a few pixels each frame, tinted bluish for a front camera and reddish for a
// back one. So frames are real pixels that change over time, and a switch of camera shows.
package org.webrtc;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    private ScheduledFuture<?> captureTask;
    private int width;
    private int height;
    private int framerate;
    private long frameCount;
    private boolean firstFrameReported;

    CameraCapturer(String cameraName, CameraEventsHandler eventsHandler, CameraEnumerator enumerator) {
        if (!Arrays.asList(enumerator.getDeviceNames()).contains(cameraName)) {
            throw new IllegalArgumentException("Camera name " + cameraName + " does not match any known camera device.");
        }
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
        this.enumerator = enumerator;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (surfaceTextureHelper == null || capturerObserver == null) {
            throw new IllegalStateException("CameraCapturer must be initialized before calling startCapture.");
        }
        cancelCaptureTask();
        this.width = width;
        this.height = height;
        this.framerate = Math.max(framerate, 1);
        if (eventsHandler != null) eventsHandler.onCameraOpening(cameraName);
        capturerObserver.onCapturerStarted(true);
        firstFrameReported = false;
        long periodMicros = 1_000_000L / this.framerate;
        captureTask = surfaceTextureHelper.getCaptureThread()
                .scheduleAtFixedRate(this::captureFrame, 0, periodMicros, TimeUnit.MICROSECONDS);
    }

    @Override
    public synchronized void stopCapture() throws InterruptedException {
        if (captureTask == null) return;
        cancelCaptureTask();
        capturerObserver.onCapturerStopped();
        if (eventsHandler != null) eventsHandler.onCameraClosed();
    }

    /**
     * A stopped capturer only stores the new format here and stays stopped. The library's version
     * stops and then starts capture, so it starts even when it was stopped.
     */
    @Override
    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
        // A running capture restarts at the new format; a stopped one only remembers it.
        if (captureTask != null) {
            startCapture(width, height, framerate);
        } else {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }
    }

    /**
     * The switch and the onCameraSwitchDone call both happen on the calling thread before this
     * returns. The library switches on its camera thread and reports the result later.
     */
    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName) {
        synchronized (this) {
            if (!Arrays.asList(enumerator.getDeviceNames()).contains(cameraName)) {
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchError("Attempted to switch to unknown camera device " + cameraName);
                }
                return;
            }
            this.cameraName = cameraName;
            if (captureTask != null) startCapture(width, height, framerate);
        }
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
        }
    }

    @Override
    public void dispose() {
        try {
            stopCapture();
        } catch (InterruptedException ignored) {
        }
    }

    private void cancelCaptureTask() {
        if (captureTask != null) {
            captureTask.cancel(false);
            captureTask = null;
        }
    }

    private void captureFrame() {
        CapturerObserver observer;
        int frameWidth;
        int frameHeight;
        long index;
        boolean front;
        synchronized (this) {
            if (captureTask == null || width <= 0 || height <= 0) return;
            observer = capturerObserver;
            frameWidth = width;
            frameHeight = height;
            index = frameCount++;
            front = enumerator.isFrontFacing(cameraName);
        }
        JavaI420Buffer buffer = JavaI420Buffer.allocate(frameWidth, frameHeight);
        drawPattern(buffer, index, front);
        VideoFrame frame = new VideoFrame(buffer, 0, System.nanoTime());
        observer.onFrameCaptured(frame);
        frame.release();
        if (!firstFrameReported) {
            firstFrameReported = true;
            if (eventsHandler != null) eventsHandler.onFirstFrameAvailable();
        }
    }

    private static void drawPattern(JavaI420Buffer buffer, long index, boolean front) {
        int w = buffer.getWidth();
        int h = buffer.getHeight();
        int side = Math.max(1, Math.min(w, h) / 4);
        int squareLeft = (int) ((index * 4) % Math.max(1, w - side));
        int squareTop = (h - side) / 2;
        ByteBuffer y = buffer.getDataY();
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                boolean inSquare = col >= squareLeft && col < squareLeft + side && row >= squareTop && row < squareTop + side;
                int luma = inSquare ? 235 : 40 + 160 * col / Math.max(1, w - 1);
                y.put(row * buffer.getStrideY() + col, (byte) luma);
            }
        }
        byte u = (byte) (front ? 150 : 110);
        byte v = (byte) (front ? 110 : 150);
        ByteBuffer uPlane = buffer.getDataU();
        ByteBuffer vPlane = buffer.getDataV();
        for (int i = 0; i < uPlane.capacity(); i++) {
            uPlane.put(i, u);
            vPlane.put(i, v);
        }
    }
}
