// Stand-in for the vendor SDK class com.tencent.ilivesdk.core.ILivePushOption (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.core;

public class ILivePushOption {
    public Object channelName(java.lang.String a0) { return null; }
    public static enum Encode { HLS }
    public Object encode(com.tencent.ilivesdk.core.ILivePushOption.Encode a0) { return null; }
}
