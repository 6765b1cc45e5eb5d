// Stand-in for the vendor SDK class org.webrtc.MediaStream (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class MediaStream {
    public Object removeTrack(org.webrtc.VideoTrack a0) { return null; }
    /**
     * Adds nothing; WebRTC returns whether it was added.
     */
    public Object addTrack(org.webrtc.VideoTrack a0) { return null; }
    public Object addTrack(org.webrtc.AudioTrack a0) { return null; }
}
