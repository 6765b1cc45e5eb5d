// Stand-in for the vendor SDK class com.zego.zegoliveroom.entity.ZegoStreamInfo (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public java.lang.String streamID;
    public java.lang.String userID;
}
