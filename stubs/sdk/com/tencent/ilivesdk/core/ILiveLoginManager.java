// Stand-in for the vendor SDK class com.tencent.ilivesdk.core.ILiveLoginManager (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.core;

public class ILiveLoginManager {
    private static ILiveLoginManager sInstance;

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    public static synchronized ILiveLoginManager getInstance() {
        if (sInstance == null) sInstance = new ILiveLoginManager();
        return sInstance;
    }
    public static Object iLiveLogout(com.tencent.ilivesdk.ILiveCallBack a0) { return null; }
    /**
     * Never calls its callback, unlike the SDK, which reports the login outcome.
     */
    public static Object iLiveLogin(java.lang.String a0, java.lang.String a1, com.tencent.ilivesdk.ILiveCallBack a2) { return null; }
}
