// Stand-in for the vendor SDK class com.zego.zegoliveroom.entity.ZegoPublishStreamQuality (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
    public int quality;
    public int akbps;
    public int vkbps;
    public int vnetFps;
    public int pktLostRate;
}
