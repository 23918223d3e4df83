// Stand-in for the WebRTC library's org.webrtc.DefaultVideoEncoderFactory (the native engine does
// not load on the JVM). The stand-in engine encodes nothing, so the factory only records the
// choices it was made with and names the codecs that offers list.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    private final EglBase.Context eglContext;
    private final boolean enableIntelVp8Encoder;
    private final boolean enableH264HighProfile;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        this.eglContext = eglContext;
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }

    /** Video codecs in the order an offer lists them. */
    String[] getSupportedCodecNames() {
        return new String[] {"VP8", "VP9", "H264"};
    }
}
