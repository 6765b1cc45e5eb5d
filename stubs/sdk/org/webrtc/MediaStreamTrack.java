// Stand-in for the vendor SDK class org.webrtc.MediaStreamTrack (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class MediaStreamTrack {
    public boolean setEnabled(boolean a0) { return false; }
    /**
     * Null here; WebRTC answers "audio" or "video".
     */
    public java.lang.String kind() { return null; }
    public static enum MediaType { MEDIA_TYPE_AUDIO }
}
