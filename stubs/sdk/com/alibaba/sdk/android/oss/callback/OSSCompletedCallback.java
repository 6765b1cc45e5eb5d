// Stand-in for the vendor SDK class com.alibaba.sdk.android.oss.callback.OSSCompletedCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.alibaba.sdk.android.oss.callback;

public class OSSCompletedCallback {
    public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest a0, com.alibaba.sdk.android.oss.model.PutObjectResult a1) { }
    public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest a0, com.alibaba.sdk.android.oss.ClientException a1, com.alibaba.sdk.android.oss.ServiceException a2) { }
}
