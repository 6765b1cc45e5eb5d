// Stand-in for the vendor SDK class org.webrtc.VideoTrack (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    public boolean setEnabled(boolean a0) { return false; }
    /**
     * Frames never reach the sink here.
     */
    public Object addSink(org.webrtc.VideoSink a0) { return null; }
}
