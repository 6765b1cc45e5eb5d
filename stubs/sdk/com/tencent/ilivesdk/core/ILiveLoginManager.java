// Stand-in for the vendor SDK class com.tencent.ilivesdk.core.ILiveLoginManager (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.core;

public class ILiveLoginManager {
    public static Object getInstance() { return null; }
}
