// Stand-in for the vendor SDK class org.webrtc.VideoCapturer (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class VideoCapturer {
    public Object isScreencast() { return null; }
    /**
     * Starts no capture here.
     */
    public Object startCapture(int a0, int a1, int a2) { return null; }
    public Object stopCapture() throws InterruptedException { return null; }
    public Object dispose() { return null; }
    public Object initialize(org.webrtc.SurfaceTextureHelper a0, android.content.Context a1, java.lang.Object a2) { return null; }
}
