// Stand-in for the vendor SDK class com.tencent.ilivesdk.core.ILiveRoomManager (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.core;

public class ILiveRoomManager {
    private static ILiveRoomManager sInstance;

    public static synchronized ILiveRoomManager getInstance() {
        if (sInstance == null) sInstance = new ILiveRoomManager();
        return sInstance;
    }
    public static Object initRootViewArr(com.tencent.ilivesdk.view.ILiveRootView[] a0) { return null; }
    public static int getCurCameraId() { return 0; }
    public static int getActiveCameraId() { return -1; }
    public static Object enableMic(boolean a0) { return null; }
    public static Object stopPushStream(long a0, com.tencent.ilivesdk.ILiveCallBack a1) { return null; }
    public static int enableCamera(int a0, boolean a1) { return 0; }
    /**
     * Push start and stop never call their callbacks, unlike the SDK, which reports the result.
     */
    public static Object startPushStream(com.tencent.ilivesdk.core.ILivePushOption a0, com.tencent.ilivesdk.ILiveCallBack a1) { return null; }
}
