// Stand-in for the vendor SDK class com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {
    public java.lang.String streamID;
    public int soundLevel;
}
