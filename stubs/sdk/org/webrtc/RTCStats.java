// Stand-in for the vendor SDK class org.webrtc.RTCStats (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class RTCStats {
    /**
     * Null here, unlike WebRTC's map.
     */
    public java.util.Map<java.lang.String,java.lang.Object> getMembers() { return null; }
}
