// Stand-in for the vendor SDK class com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelMonitor {
    private static ZegoSoundLevelMonitor sInstance;

    public static synchronized ZegoSoundLevelMonitor getInstance() {
        if (sInstance == null) sInstance = new ZegoSoundLevelMonitor();
        return sInstance;
    }
    public static Object setCycle(int a0) { return null; }
    public static Object setCallback(com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback a0) { return null; }
    /**
     * Starts nothing; the real monitor calls the callback every cycle.
     */
    public static Object start() { return null; }
}
