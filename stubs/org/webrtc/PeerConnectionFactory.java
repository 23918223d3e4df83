// Stand-in for the WebRTC library's org.webrtc.PeerConnectionFactory (the native engine does not
// load on the JVM): makes the sources, tracks, streams and connections of the stand-in engine.
// Each factory has one signaling thread on which its connections deliver their callbacks, as the
// library does.
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.JavaAudioDeviceModule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnectionFactory {
    private static volatile Context applicationContext;

    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    public static class Options {
        /** Network adapter types whose interfaces gather no candidates; 0 ignores none. */
        public int networkIgnoreMask;
    }

    public static class Builder {
        private Options options;
        private JavaAudioDeviceModule audioDeviceModule;
        private DefaultVideoEncoderFactory videoEncoderFactory;
        private DefaultVideoDecoderFactory videoDecoderFactory;

        private Builder() {
        }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setAudioDeviceModule(JavaAudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory videoEncoderFactory) {
            this.videoEncoderFactory = videoEncoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (applicationContext == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(this);
        }
    }

    private final Options options;
    private final DefaultVideoEncoderFactory videoEncoderFactory;
    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });

    private PeerConnectionFactory(Builder builder) {
        options = builder.options != null ? builder.options : new Options();
        videoEncoderFactory = builder.videoEncoderFactory;
    }

    /** Must be called once before a factory is built; later calls keep the first context. */
    public static void initialize(InitializationOptions options) {
        if (applicationContext == null) {
            applicationContext = options.applicationContext;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        // As in the library, a connection without an observer is not made.
        if (observer == null) return null;
        return new PeerConnection(rtcConfig, observer, this);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        VideoTrack track = new VideoTrack(id);
        source.addTrack(track);
        return track;
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    Options getOptions() {
        return options;
    }

    ExecutorService getSignalingThread() {
        return signalingThread;
    }

    /** Video codec names for offers: the encoder factory's, or VP8 alone without one. */
    String[] getVideoCodecNames() {
        return videoEncoderFactory != null ? videoEncoderFactory.getSupportedCodecNames() : new String[] {"VP8"};
    }
}
