// Stand-in for the vendor SDK class com.tencent.livesdk.ILVLiveManager (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.livesdk;

public class ILVLiveManager {
    private static ILVLiveManager sInstance;

    public static synchronized ILVLiveManager getInstance() {
        if (sInstance == null) sInstance = new ILVLiveManager();
        return sInstance;
    }
    public static Object init(com.tencent.livesdk.ILVLiveConfig a0) { return null; }
    public static int quitRoom(com.tencent.ilivesdk.ILiveCallBack a0) { return 0; }
    public static Object onDestory() { return null; }
    public static Object onResume() { return null; }
    public static Object onPause() { return null; }
    /**
     * Never calls its callback, unlike the SDK, which reports the join result.
     */
    public static Object joinRoom(int a0, com.tencent.livesdk.ILVLiveRoomOption a1, com.tencent.ilivesdk.ILiveCallBack a2) { return null; }
}
