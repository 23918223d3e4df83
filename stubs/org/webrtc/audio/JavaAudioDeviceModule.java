// Stand-in for the WebRTC library's org.webrtc.audio.JavaAudioDeviceModule (the native engine does
// not load on the JVM). No sound is recorded or played; the module keeps the hardware effect and
// latency choices it was built with.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule {

    public static class Builder {
        private final Context context;
        private boolean useHardwareAcousticEchoCanceler = true;
        private boolean useHardwareNoiseSuppressor = true;
        private boolean useLowLatency;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean useHardwareAcousticEchoCanceler) {
            this.useHardwareAcousticEchoCanceler = useHardwareAcousticEchoCanceler;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean useHardwareNoiseSuppressor) {
            this.useHardwareNoiseSuppressor = useHardwareNoiseSuppressor;
            return this;
        }

        public Builder setUseLowLatency(boolean useLowLatency) {
            this.useLowLatency = useLowLatency;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    private final boolean useHardwareAcousticEchoCanceler;
    private final boolean useHardwareNoiseSuppressor;
    private final boolean useLowLatency;

    private JavaAudioDeviceModule(Builder builder) {
        useHardwareAcousticEchoCanceler = builder.useHardwareAcousticEchoCanceler;
        useHardwareNoiseSuppressor = builder.useHardwareNoiseSuppressor;
        useLowLatency = builder.useLowLatency;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }
}
