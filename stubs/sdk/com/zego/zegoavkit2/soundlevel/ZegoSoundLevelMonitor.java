// Stand-in for the vendor SDK class com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelMonitor {
    public static Object getInstance() { return null; }
}
