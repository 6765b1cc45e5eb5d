// Stand-in for the vendor SDK class com.tencent.ilivesdk.ILiveCallBack (Tencent iLive, not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(java.lang.String module, int errCode, java.lang.String errMsg);
}
