// Stand-in for the vendor SDK class com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2.soundlevel;

public interface IZegoSoundLevelCallback {
    void onSoundLevelUpdate(com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo[] a0);
    void onCaptureSoundLevelUpdate(com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo a0);
}
