// Stand-in for the vendor SDK class com.tencent.ilivesdk.ILiveSDK (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk;

public class ILiveSDK {
    public static Object getInstance() { return null; }
}
