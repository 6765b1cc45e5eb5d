// Stand-in for the vendor SDK class org.webrtc.RtpSender (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class RtpSender {
    /**
     * Null here, unlike WebRTC.
     */
    public org.webrtc.RtpParameters getParameters() { return null; }
    public boolean setParameters(org.webrtc.RtpParameters a0) { return false; }
    public org.webrtc.MediaStreamTrack track() { return null; }
}
