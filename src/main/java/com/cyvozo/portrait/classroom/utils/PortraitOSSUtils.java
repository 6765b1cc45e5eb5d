/*
 * Uploads one local file to Alibaba Cloud OSS with temporary STS credentials from a token bean and
 * reports the result through OSSCallBack. uploadImage builds a client with its own timeouts and
 * retry limit, derives the object key and public address from dir and fileName, and starts an
 * asynchronous put. The completion callback hands the address to the caller on success or an empty
 * string on failure. When the bean or the file path is null, nothing is sent and the callback is
 * never called.
 */
package com.cyvozo.portrait.classroom.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.portrait.classroom.bean.PortraitALiYunTokenBean;

public class PortraitOSSUtils {

    /**
     * dir and fileName together form the object key dir/fileName, and fileName also supplies the
     * content type through its extension.
     */
    public static void uploadImage(Context context, PortraitALiYunTokenBean bean, String filePath, String dir, String fileName, OSSCallBack ossCallBack) {
        //获取阿里ACCESS_ID，ACCESS_KEY，bucket等参数
        if (bean != null && filePath != null) {
            ClientConfiguration conf = new ClientConfiguration();
            // 5 * 60 * 1000 ms is 300000 ms, five minutes, applied to both connecting and socket
            // reads.
            conf.setConnectionTimeout(5 * 60 * 1000); // 连接超时
            conf.setSocketTimeout(5 * 60 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            // Enables the SDK's own logging each time an upload starts.
            OSSLog.enableLog();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(bean.getAccessKeyId(), bean.getAccessKeySecret(), bean.getSecurityToken());
            // 获取阿里OSS endpoint，bucket
            String endpoint = bean.getEndPoint();
            String bucket = bean.getBucket();
            // The address is built before the upload but handed out only after success. Its scheme
            // is https, its host is the bucket, a dot and the endpoint, and its path is
            // dir/fileName, the same key given to PutObjectRequest.
            String url = "https://" + bucket + "." + endpoint + "/" + dir + "/" + fileName;
            LogUtils.i("OSSUtils", "url: " + url);
            // A new client is created for every call, so the configuration above applies to this
            // upload alone.
            OSSClient oss = new OSSClient(context, endpoint, credentialProvider, conf);

            // Takes the text after the last dot, so a.jpg gives image/jpg; for a name without a
            // dot, lastIndexOf returns -1, so the whole name becomes the subtype.
            String imgType = fileName.substring(fileName.lastIndexOf(".") + 1);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("image/" + imgType);
            PutObjectRequest put = new PutObjectRequest(bucket, dir + "/" + fileName, filePath);
            put.setMetadata(metadata);

            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Progress is only logged; the caller receives no progress updates.
                    LogUtils.d("OSSUtils", request.getBucketName() + "   " + request.getUploadFilePath() + currentSize + "  " + totalSize);
                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // ossCallBack is optional, and the upload still runs when it is null.
                    if (ossCallBack != null)
                        ossCallBack.ossBack(url);
                    LogUtils.d("OSSUtils", "UploadSuccess");
                    LogUtils.d("OSSUtils", "objectKey" + request.getObjectKey() + "; ETag " + result.getETag() + "; RequestId " + result.getRequestId());
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        LogUtils.d("OSSUtils", "info: " + clientException.toString());
                        LogUtils.d("OSSUtils", "message: " + clientException.getMessage());
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.d("OSSUtils", "ErrorCode " + serviceException.getErrorCode() + "; RequestId " +
                                serviceException.getRequestId() + "; HostId " + serviceException.getHostId() + "; RawMessage " +
                                serviceException.getRawMessage());
                    }
                    // The same toast is shown for local and service errors alike, before the
                    // caller is told.
                    ToastUtil.showShortToast("上传失败，请重新上传");
                    // the caller learns the upload ended, without an address
                    if (ossCallBack != null)
                        ossCallBack.ossBack("");
                }
            });
        }
    }


    public interface OSSCallBack {

        /** url is empty when the upload failed. */
        void ossBack(String url);
    }
}
