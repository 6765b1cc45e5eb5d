// Stand-in for the vendor SDK class com.tencent.ilivesdk.adapter.CommonConstants (Tencent iLive/IM, not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    public static final int Const_AudioCategory_Host = 0;
}
