// Stand-in for the vendor SDK class org.webrtc.IceCandidate (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class IceCandidate {
    /**
     * sdp and sdpMid are ints here; WebRTC's are strings.
     */
    public int sdp;
    public int sdpMLineIndex;
    public int sdpMid;
}
