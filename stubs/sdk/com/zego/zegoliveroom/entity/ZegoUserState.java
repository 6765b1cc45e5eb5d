// Stand-in for the vendor SDK class com.zego.zegoliveroom.entity.ZegoUserState (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public int updateFlag;
    public java.lang.String userID;
}
