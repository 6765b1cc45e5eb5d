// Stand-in for the vendor SDK class org.webrtc.CameraEnumerator (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class CameraEnumerator {
    public Object getDeviceNames() { return null; }
    public Object isFrontFacing(java.lang.String a0) { return null; }
    public Object createCapturer(java.lang.String a0, Object a1) { return null; }
}
