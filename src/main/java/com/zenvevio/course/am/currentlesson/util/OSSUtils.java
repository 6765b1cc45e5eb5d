/*
 * Uploads a local image file to an Alibaba Cloud OSS bucket with temporary STS credentials from
 * the token bean, then reports the object's public URL through OSSCallBack. Each call builds its
 * own client configuration, credential provider and client, so no state is shared between uploads.
 * The object is stored under objectKeyPre/objectKey with an image/<extension> content type. The
 * upload runs asynchronously: success passes the URL to the callback, failure logs, records an
 * analytics event, shows a toast and passes an empty string.
 */
package com.zenvevio.course.am.currentlesson.util;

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
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean;

public class OSSUtils {


    /**
     *
     * @param uploadFilePath 需要上传的本地地址
     * @param objectKeyPre  上传的文件夹类型
     * @param objectKey  objectKey
     */
    public static void uploadImage(Context context, ALiYunTokenBean aliYunTokenBean,String uploadFilePath,
                                   String objectKeyPre,String objectKey,final OSSCallBack ossCallBack){
        // These early returns never invoke ossCallBack, so a caller waiting on ossBack hears
        // nothing when the token bean or the path is null.
        if (aliYunTokenBean == null)
            return;
        if (uploadFilePath == null)
            return;


        // Both timeouts are in milliseconds, so 300000 means five minutes each.
        ClientConfiguration config = new ClientConfiguration();
        config.setConnectionTimeout(300000); // 连接超时
        config.setSocketTimeout(300000); // socket超时
        config.setMaxConcurrentRequest(5); // 最大并发请求数
        config.setMaxErrorRetry(2); // 失败后最大重试次数
        //开启sdk日志
        OSSLog.enableLog();

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliYunTokenBean.getAccessKeyId(),
                aliYunTokenBean.getAccessKeySecret(),
                aliYunTokenBean.getSecurityToken());

        String endPoint = aliYunTokenBean.getEndPoint();
        String bucket = aliYunTokenBean.getBucket();
        // Built before the upload starts, in virtual-host style: the bucket is prepended to
        // endPoint as a subdomain, so endPoint must be a bare host name without a scheme. The path
        // must stay in step with the object key on the PutObjectRequest line.
        final String url = "https://" + bucket + "." + endPoint + "/"+ objectKeyPre +"/" + objectKey;

        LogUtils.i("OSSUtils","url: " + url );

        OSSClient oss = new OSSClient(context, endPoint, credentialProvider, config);
        // objectKey is not null-checked like the token and path, so it must be non-null. A key of
        // "a.png" gives "png" and so "image/png"; a key with no dot gives lastIndexOf -1, +1 is 0,
        // and the whole key becomes the subtype.
        String fileType= objectKey.substring(objectKey.lastIndexOf(".") + 1);
        ObjectMetadata objectMetaData=new ObjectMetadata();
        objectMetaData.setContentType("image/"+fileType);

        PutObjectRequest put = new PutObjectRequest(bucket, objectKeyPre + "/" + objectKey, uploadFilePath);
        put.setMetadata(objectMetaData);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("OSSUtils", request.getBucketName() + "   " + request.getUploadFilePath() + currentSize + "  " + totalSize);
            }
        });
        // uploadImage returns before the transfer ends; the result reaches the caller only through
        // these callbacks.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The success event is recorded before the caller is told, so it is logged even if
                // the callback throws.
                FullLinkPointConstant.onLessonUidEvent("help_pic_success");
                if(ossCallBack!=null){
                    ossCallBack.ossBack(url);
                }
                LogUtils.d("OSSUtils", "UploadSuccess");
                LogUtils.d("OSSUtils", "objectKey" + request.getObjectKey() + "; ETag " + result.getETag() + "; RequestId " + result.getRequestId());
            }

            // Either exception, or both, may be non-null; each present one is logged and recorded
            // as its own event before the shared toast and callback.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();

                    String info = clientException.toString();
                    LogUtils.d("OSSUtils","info: " +info);

                    LogUtils.d("OSSUtils", "message: " + clientException.getMessage());
                    FullLinkPointConstant.onLessonUidEvent("help_pic_client_fail",info);
                }
                if (serviceException != null) {
                    // 服务异常
                    String info = "ErrorCode " + serviceException.getErrorCode() + "; RequestId " + serviceException.getRequestId()
                            + "; HostId " + serviceException.getHostId() + "; RawMessage " + serviceException.getRawMessage();
                    LogUtils.d("OSSUtils", info);
                    FullLinkPointConstant.onLessonUidEvent("help_pic_service_fail",info);
                }
                ToastUtil.showShortToast("上传失败，请重新上传");
                // the caller learns the upload ended, without an address
                if(ossCallBack!=null){
                    ossCallBack.ossBack("");
                }

            }
        });
    }

    /**
     * Receives the object URL on success and an empty string on failure, so callers tell the
     * outcomes apart by checking for emptiness.
     */
    public interface OSSCallBack{
        void ossBack(String url);
    }




}
