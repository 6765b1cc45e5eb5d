// Stand-in for the vendor SDK class com.zego.zegoavkit2.ZegoMediaPlayer (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2;

public class ZegoMediaPlayer {
    public static Object seekTo(int a0) { return null; }
    public static Object pause() { return null; }
    public static Object resume() { return null; }
    public static Object setVolume(int a0) { return null; }
    /**
     * Always 0; the real player gives the loaded media's length in milliseconds.
     */
    public long getDuration() { return 0; }
    public long getCurrentDuration() { return 0; }
    public Object init(int a0, int a1) { return null; }
    public Object setPlayerType(int a0) { return null; }
    public Object setEventWithIndexCallback(com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback a0) { return null; }
    public Object start(java.lang.String a0, boolean a1) { return null; }
    public Object stop() { return null; }
    public Object uninit() { return null; }
}
