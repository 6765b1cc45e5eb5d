// Stand-in for the Aliyun OSS SDK (com.aliyun.dpa:oss-android-sdk is not on Maven Central): only what the app calls.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * No cloud behind it: an upload of an existing file reports full progress and success on a worker thread
 * (as the SDK does); a missing file fails with a ClientException.
 */
public class OSSClient {

    /**
     * All arguments are ignored, while the SDK uploads to the endpoint with these credentials and
     * settings.
     */
    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
    }

    public Object asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = request.getUploadFilePath() == null ? null : new File(request.getUploadFilePath());
                if (file == null || !file.isFile()) {
                    callback.onFailure(request, new ClientException("file not found: " + request.getUploadFilePath()), null);
                    return;
                }
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, file.length(), file.length());
                }
                callback.onSuccess(request, new PutObjectResult(Long.toHexString(file.length()), "standin"));
            }
        }, "oss-standin").start();
        // The SDK returns an OSSAsyncTask to cancel or wait on; here it is always null.
        return null;
    }
}
