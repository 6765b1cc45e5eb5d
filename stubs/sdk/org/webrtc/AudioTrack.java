// Stand-in for the vendor SDK class org.webrtc.AudioTrack (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    /**
     * Always false here; WebRTC reports success.
     */
    public boolean setEnabled(boolean a0) { return false; }
}
