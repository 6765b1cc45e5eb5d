// Stand-in for the vendor SDK class com.zego.zegoliveroom.entity.ZegoPlayStreamQuality (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public int vkbps;
    public int akbps;
    public int vnetFps;
    public int quality;
    public int pktLostRate;
    public int delay;
    public int vrndFps;
}
