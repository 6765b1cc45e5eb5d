// Stand-in for the vendor SDK class org.webrtc.RendererCommon (not on Maven Central): only the members the app calls; no engine behind it.
package org.webrtc;

public class RendererCommon {
    public static enum ScalingType { SCALE_ASPECT_FIT }
}
