// Stand-in for the vendor SDK class com.tencent.livesdk.ILVLiveRoomOption (Tencent iLive, not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.livesdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

/**
 * Each setter ignores its argument and returns this, so no room setting is kept, unlike the SDK.
 */
public class ILVLiveRoomOption extends ILiveRoomOption {

    public ILVLiveRoomOption(java.lang.String hostId) {
    }

    @Override
    public ILVLiveRoomOption autoCamera(boolean autoCamera) {
        return this;
    }

    @Override
    public ILVLiveRoomOption autoMic(boolean autoMic) {
        return this;
    }

    @Override
    public ILVLiveRoomOption videoMode(int mode) {
        return this;
    }

    @Override
    public ILVLiveRoomOption controlRole(java.lang.String role) {
        return this;
    }

    @Override
    public ILVLiveRoomOption authBits(long authBits) {
        return this;
    }

    @Override
    public ILVLiveRoomOption degreeFix(boolean degreeFix) {
        return this;
    }

    @Override
    public ILVLiveRoomOption audioCategory(int audioCategory) {
        return this;
    }

    @Override
    public ILVLiveRoomOption videoRecvMode(int videoRecvMode) {
        return this;
    }
}
