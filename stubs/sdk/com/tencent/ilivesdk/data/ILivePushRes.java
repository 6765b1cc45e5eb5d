// Stand-in for the vendor SDK class com.tencent.ilivesdk.data.ILivePushRes (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.data;

public class ILivePushRes {
    public long getChnlId() { return 0; }
}
