// Stand-in for the vendor SDK class org.webrtc.EglBase (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class EglBase {
    /**
     * Null here; WebRTC creates an EGL context.
     */
    public static org.webrtc.EglBase create() { return null; }
    public Object getEglBaseContext() { return null; }
}
