// Stand-in for the vendor SDK class org.webrtc.audio.JavaAudioDeviceModule (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc.audio;

public class JavaAudioDeviceModule {
    public static class AudioRecordErrorCallback {
    }
    public static class AudioRecordStartErrorCode {
    }
    public static class AudioTrackErrorCallback {
    }
    public static class AudioTrackStartErrorCode {
    }
    public static class SamplesReadyCallback {
    }
    public static class AudioSamples {
    }
    public static Object builder(android.content.Context a0) { return null; }
}
