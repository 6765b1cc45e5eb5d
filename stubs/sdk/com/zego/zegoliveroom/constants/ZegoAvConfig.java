// Stand-in for the vendor SDK class com.zego.zegoliveroom.constants.ZegoAvConfig (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    public Object setVideoEncodeResolution(int a0, int a1) { return null; }
    public Object setVideoCaptureResolution(int a0, int a1) { return null; }
    /**
     * Ignores level, which presets the real config.
     */
    public ZegoAvConfig(int level) {
    }
    public ZegoAvConfig() {
    }
}
