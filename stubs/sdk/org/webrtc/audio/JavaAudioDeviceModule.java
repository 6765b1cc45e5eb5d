// Stand-in for the vendor SDK class org.webrtc.audio.JavaAudioDeviceModule (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc.audio;

public class JavaAudioDeviceModule {
    public static class AudioRecordErrorCallback {
        public void onWebRtcAudioRecordInitError(java.lang.String a0) { }
    public void onWebRtcAudioRecordStartError(org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStartErrorCode a0, java.lang.String a1) { }
    public void onWebRtcAudioRecordError(java.lang.String a0) { }
}
    public static class AudioRecordStartErrorCode {
    }
    public static class AudioTrackErrorCallback {
        public void onWebRtcAudioTrackInitError(java.lang.String a0) { }
    public void onWebRtcAudioTrackStartError(org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStartErrorCode a0, java.lang.String a1) { }
    public void onWebRtcAudioTrackError(java.lang.String a0) { }
}
    public static class AudioTrackStartErrorCode {
    }
    public static class SamplesReadyCallback {
        public void onWebRtcAudioRecordSamplesReady(org.webrtc.audio.JavaAudioDeviceModule.AudioSamples a0) { }
}
    public static class AudioSamples {
    }
    public static Builder builder(android.content.Context a0) {
        return new Builder();
    }

    /**
     * Every setting and callback is ignored here, so no error or sample callback is ever called,
     * unlike WebRTC's module.
     */
    public static class Builder {
        public Builder setCommunicationMode() {
            return this;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback callback) {
            return this;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            return this;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new AudioDeviceModule();
        }
    }
}
