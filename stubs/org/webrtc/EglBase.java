// Stand-in for the WebRTC library's org.webrtc.EglBase (the native engine does not load on the
// JVM). In the library it wraps an EGL display and context that renderers and codecs share. Here
// nothing draws with EGL (renderers draw on the view's Canvas), so an EglBase only hands out its
// Context, the token that ties renderers and capturers to one shared base, and can be released.
package org.webrtc;

public interface EglBase {

    /** The token passed to renderers, capturers and codec factories that share this base. */
    interface Context {
    }

    /** EGL config attributes for an RGB config without alpha or depth (EGL_RED_SIZE 8, ...). */
    int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3040, 4, 0x3038};

    static EglBase create() {
        return new EglBase14Impl();
    }

    Context getEglBaseContext();

    void release();
}
