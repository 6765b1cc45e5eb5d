// Stand-in for the vendor SDK class org.webrtc.SurfaceTextureHelper (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class SurfaceTextureHelper {
    public Object dispose() { return null; }
    /**
     * Null here; WebRTC creates the helper.
     */
    public static SurfaceTextureHelper create(java.lang.String a0, java.lang.Object a1) { return null; }
}
