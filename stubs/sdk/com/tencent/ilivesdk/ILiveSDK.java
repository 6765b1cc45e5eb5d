// Stand-in for the vendor SDK class com.tencent.ilivesdk.ILiveSDK (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk;

public class ILiveSDK {
    private static ILiveSDK sInstance;

    public static synchronized ILiveSDK getInstance() {
        if (sInstance == null) sInstance = new ILiveSDK();
        return sInstance;
    }
    public static Object initSdk(android.content.Context a0, int a1, int a2) { return null; }
    public static Object setCaptureMode(int a0) { return null; }
}
