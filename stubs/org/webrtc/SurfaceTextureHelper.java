// Stand-in for the WebRTC library's org.webrtc.SurfaceTextureHelper (the native engine does not
// load on the JVM). In the library it owns the capture thread and the texture that camera frames
// land in. Here it owns only the capture thread: a single named thread on which capturers produce
// their frames. There is no texture; frames are I420 buffers in memory.
package org.webrtc;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SurfaceTextureHelper {
    private final ScheduledExecutorService captureThread;

    private SurfaceTextureHelper(String threadName) {
        captureThread = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, threadName);
            thread.setDaemon(true);
            return thread;
        });
    }

    /** The shared EGL context is accepted for the library's signature; nothing here draws with it. */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    ScheduledExecutorService getCaptureThread() {
        return captureThread;
    }

    /** Stops the capture thread; frames scheduled on it are dropped. */
    public void dispose() {
        captureThread.shutdownNow();
    }
}
