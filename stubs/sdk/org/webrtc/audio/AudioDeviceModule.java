// Stand-in for the vendor SDK class org.webrtc.audio.AudioDeviceModule (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc.audio;

public class AudioDeviceModule {
    public Object release() { return null; }
}
