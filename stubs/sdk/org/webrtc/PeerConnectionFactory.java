// Stand-in for the vendor SDK class org.webrtc.PeerConnectionFactory (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class PeerConnectionFactory {
    public Object dispose() { return null; }
    /**
     * Sources, tracks and streams are null here, unlike WebRTC.
     */
    public org.webrtc.AudioSource createAudioSource(org.webrtc.MediaConstraints a0) { return null; }
    public org.webrtc.AudioTrack createAudioTrack(java.lang.String a0, org.webrtc.AudioSource a1) { return null; }
    public org.webrtc.VideoTrack createVideoTrack(java.lang.String a0, org.webrtc.VideoSource a1) { return null; }
    public static class InitializationOptions {
        public static Builder builder(android.content.Context context) {
            return new Builder();
        }

        public static class Builder {
            public Builder setFieldTrials(String fieldTrials) {
                return this;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }
    public static class Options {
    }
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(org.webrtc.audio.AudioDeviceModule adm) {
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) {
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory factory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }
    public org.webrtc.MediaStream createLocalMediaStream(java.lang.String a0) { return null; }
    public org.webrtc.VideoSource createVideoSource(java.lang.Object a0) { return null; }
    public static void initialize(org.webrtc.PeerConnectionFactory.InitializationOptions a0) { }
    /**
     * Always null here; WebRTC returns a connection, and null only when creation fails.
     */
    public org.webrtc.PeerConnection createPeerConnection(org.webrtc.PeerConnection.RTCConfiguration a0, org.webrtc.PeerConnection.Observer a1) { return null; }
}
