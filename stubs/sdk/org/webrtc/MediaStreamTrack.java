// Stand-in for the vendor SDK class org.webrtc.MediaStreamTrack (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class MediaStreamTrack {
    public static class MediaType {
    }
    public static int MediaType;
    public Object setEnabled(boolean a0) { return null; }
    public Object kind() { return null; }
}
