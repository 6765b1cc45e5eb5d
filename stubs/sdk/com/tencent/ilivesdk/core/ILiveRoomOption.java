// Stand-in for the vendor SDK class com.tencent.ilivesdk.core.ILiveRoomOption (Tencent iLive, not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.core;

/**
 * Every setter drops its argument, so the listeners are never called and no setting reaches a
 * room, unlike the SDK.
 */
public class ILiveRoomOption {

    public interface onExceptionListener {
        void onException(int errCode, int subCode, java.lang.String errMsg);
    }

    public interface onAudioInitCompletedListener {
        void onAudioInitCompleted();
    }

    public ILiveRoomOption autoCamera(boolean autoCamera) {
        return this;
    }

    public ILiveRoomOption autoMic(boolean autoMic) {
        return this;
    }

    public ILiveRoomOption videoMode(int mode) {
        return this;
    }

    public ILiveRoomOption authBits(long authBits) {
        return this;
    }

    public ILiveRoomOption degreeFix(boolean degreeFix) {
        return this;
    }

    public ILiveRoomOption audioCategory(int audioCategory) {
        return this;
    }

    public ILiveRoomOption videoRecvMode(int videoRecvMode) {
        return this;
    }

    public ILiveRoomOption imsupport(boolean support) {
        return this;
    }

    public ILiveRoomOption controlRole(java.lang.String role) {
        return this;
    }

    public ILiveRoomOption audioInitCompletedListener(onAudioInitCompletedListener listener) {
        return this;
    }

    public ILiveRoomOption exceptionListener(onExceptionListener listener) {
        return this;
    }
}
