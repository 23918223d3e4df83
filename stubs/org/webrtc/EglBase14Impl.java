// Stand-in for the WebRTC library's org.webrtc.EglBase14Impl (the native engine does not load on
// the JVM): the EglBase that EglBase.create() returns. It holds one Context; no EGL context exists,
// so there is nothing to release.
package org.webrtc;

public class EglBase14Impl implements EglBase {

    public static class Context implements EglBase.Context {
    }

    private final Context context = new Context();

    @Override
    public EglBase.Context getEglBaseContext() {
        return context;
    }

    @Override
    public void release() {
    }
}
