// Stand-in for the vendor SDK class com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerWithIndexCallback {
    void onPlayStart(int a0);
    void onPlayPause(int a0);
    void onPlayStop(int a0);
    void onPlayResume(int a0);
    void onPlayError(int a0, int a1);
    void onSnapshot(android.graphics.Bitmap a0, int a1);
    void onBufferBegin(int a0);
    void onBufferEnd(int a0);
    void onLoadComplete(int a0);
    void onSeekComplete(int a0, long a1, int a2);
    void onVideoBegin(int a0);
    void onAudioBegin(int a0);
    void onProcessInterval(long a0, int a1);
    void onPlayEnd(int a0);
}
