// Stand-in for the WebRTC library's org.webrtc.DefaultVideoDecoderFactory (the native engine does
// not load on the JVM). The stand-in engine decodes nothing; the factory keeps the shared EGL
// context it was made with.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    private final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }
}
