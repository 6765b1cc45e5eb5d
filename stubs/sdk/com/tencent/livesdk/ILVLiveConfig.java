// Stand-in for the vendor SDK class com.tencent.livesdk.ILVLiveConfig (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.livesdk;

public class ILVLiveConfig {

    public interface ILVLiveMsgListener {
    }

    private ILVLiveMsgListener liveMsgListener;

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener listener) {
        this.liveMsgListener = listener;
        return this;
    }
}
