// Stand-in for the vendor SDK class com.alibaba.sdk.android.oss.callback.OSSProgressCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.alibaba.sdk.android.oss.callback;

public class OSSProgressCallback {
    public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest a0, long a1, long a2) { }
}
