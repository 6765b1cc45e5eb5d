// Stand-in for the vendor SDK class org.webrtc.CameraEnumerator (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class CameraEnumerator {
    /**
     * Null here; WebRTC returns the camera names.
     */
    public java.lang.String[] getDeviceNames() { return null; }
    public boolean isFrontFacing(java.lang.String a0) { return false; }
    public org.webrtc.CameraVideoCapturer createCapturer(java.lang.String a0, Object a1) { return null; }
}
