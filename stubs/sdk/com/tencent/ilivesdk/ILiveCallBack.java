// Stand-in for the vendor SDK class com.tencent.ilivesdk.ILiveCallBack (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk;

public class ILiveCallBack {
}
