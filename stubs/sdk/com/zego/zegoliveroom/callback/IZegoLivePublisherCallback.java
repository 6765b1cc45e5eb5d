// Stand-in for the vendor SDK class com.zego.zegoliveroom.callback.IZegoLivePublisherCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.callback;

public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int a0, java.lang.String a1, java.util.HashMap<java.lang.String, java.lang.Object> a2);
    void onJoinLiveRequest(int a0, java.lang.String a1, java.lang.String a2, java.lang.String a3);
    void onPublishQualityUpdate(java.lang.String a0, com.zego.zegoliveroom.entity.ZegoPublishStreamQuality a1);
    void onCaptureVideoSizeChangedTo(int a0, int a1);
    void onCaptureVideoFirstFrame();
    void onCaptureAudioFirstFrame();
}
