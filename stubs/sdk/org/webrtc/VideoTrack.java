// Stand-in for the vendor SDK class org.webrtc.VideoTrack (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class VideoTrack {
    public Object setEnabled(boolean a0) { return null; }
}
