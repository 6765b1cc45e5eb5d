// Stand-in for the vendor SDK class org.webrtc.VideoSource (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class VideoSource {
    /**
     * Null here, unlike WebRTC.
     */
    public Object getCapturerObserver() { return null; }
    public Object dispose() { return null; }
}
