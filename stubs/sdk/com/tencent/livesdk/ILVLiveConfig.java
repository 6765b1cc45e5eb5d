// Stand-in for the vendor SDK class com.tencent.livesdk.ILVLiveConfig (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.livesdk;

public class ILVLiveConfig {

    public interface ILVLiveMsgListener {
        default void onNewTextMsg(ILVText text, String senderId, com.tencent.TIMUserProfile userProfile) {
        }

        default void onNewCustomMsg(ILVCustomCmd cmd, String id, com.tencent.TIMUserProfile userProfile) {
        }

        default void onNewOtherMsg(com.tencent.TIMMessage message) {
        }
    }

    /**
     * Never called here, unlike the SDK, which delivers room messages.
     */
    private ILVLiveMsgListener liveMsgListener;

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener listener) {
        this.liveMsgListener = listener;
        return this;
    }
}
