// Stand-in for the vendor SDK class org.webrtc.RtpSender (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class RtpSender {
    public Object getParameters() { return null; }
    public Object setParameters(org.webrtc.RtpParameters a0) { return null; }
    public Object track() { return null; }
}
