/*
 * Uploads a batch of local pictures one at a time as a background job. onHandleWork reads the
 * lesson ids and path list from the intent, resets the per-batch state and starts doFileUpload at
 * position 1. doFileUpload compresses and rotates the current picture, then onStartUpload posts it
 * as a multipart form; the network callback records success or failure and calls doFileUpload with
 * the next position, so each picture is sent only after the previous one settles. Progress and the
 * final outcome leave the service as EventBus events, and an UploadPicCancelEvent stops the chain
 * at its next step.
 */
package com.cyvozo.portrait.classroom.uploadPic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.portrait.classroom.network.PortraitRetrofitManager;
import com.cyvozo.portrait.classroom.uploadPic.bean.PicDataWrapper;
import com.cyvozo.portrait.classroom.uploadPic.bean.PortraitUploadPicBean;
import com.cyvozo.portrait.classroom.uploadPic.bean.UploadPicCancelEvent;
import com.cyvozo.portrait.classroom.uploadPic.bean.UploadPicFinishEvent;
import com.cyvozo.portrait.classroom.uploadPic.bean.UploadPicProgressEvent;
import com.cyvozo.lib.basic.utils.AppUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadPicJobService extends JobIntentService {
    /**
     * Paths to upload, replaced by the intent's list for each work item; positions into it are
     * one-based, hence the get(index - 1) below.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Paths of pictures that failed, whether compression yielded nothing, the response carried no
     * data, or the request errored.
     */
    private ArrayList<String> failedFilePaths = new ArrayList<>();
    /**
     * Original paths of uploaded pictures, added in the same branch and order as successBeanPaths,
     * so entry i of each refers to the same picture.
     */
    private ArrayList<String> successFilePaths = new ArrayList<>();
    /**
     * One-based position of the picture being uploaded; it is reset at the start of each work item.
     */
    private int index = 1;
    /**
     * Subscription of the latest request, overwritten for each picture, so onDestroy can dispose
     * only the most recent one.
     */
    private Disposable uploadPicDisposable;
    /**
     * Batch size, fixed when work starts and sent with every progress event as the total.
     */
    private int totalPics;
    /**
     * Original path of the picture being processed; the network callbacks read it to record the
     * result, so it must not change before the response arrives.
     */
    private String currentFilePath = null;
    private String lessonId, lessonUid;
    //是否取消了上传图片
    private boolean isCancel = false;
    /**
     * Compressed-file wrappers of uploaded pictures, each carrying the server's
     * PortraitUploadPicBean from the response.
     */
    private ArrayList<PicDataWrapper> successBeanPaths = new ArrayList<>();

    /**
     * Handles the picture at the given one-based position, or ends the batch. The parameter
     * shadows the index field, but every continuation advances the field with ++ and passes the
     * new value, so the two stay equal. With 3 paths, calls run with 1, 2 and 3, then 4 exceeds
     * the size and the finish event is posted.
     */
    @SuppressLint("CheckResult")
    private void doFileUpload(final int index) {
        LogUtils.i("upload pic --- index = " + index + "---- size = " + filePaths.size());
        // The cancel flag is only read here between pictures, so a picture already in flight still
        // finishes and is recorded first; an empty path list ends at once with empty results.
        if (index > filePaths.size() || isCancel) {//如果上传完了或取消了，
            // The final progress event carries a position one past the count (4 of 3 in the
            // example above) with the done flag set; after a cancel it carries the position
            // reached.
            EventBusHelper.post(new UploadPicProgressEvent(index, totalPics, true));
            LogUtils.d("upload pic --- failedFilePaths = " + failedFilePaths.size());
            //上传结束时，发消息
            EventBusHelper.post(new UploadPicFinishEvent(successFilePaths, failedFilePaths, successBeanPaths));
        } else {
            EventBusHelper.post(new UploadPicProgressEvent(index, totalPics, false));
            // Converts the one-based position to a list index.
            currentFilePath = filePaths.get(index - 1);
            // The current time in milliseconds names the compressed copy placed under the app
            // cache's upload_pic folder; the same name, without the .jpg suffix, is stored on the
            // wrapper below.
            String picName = String.valueOf(System.currentTimeMillis());
            String targetPath = AppUtils.getAppCachePath(UploadPicJobService.this) + File.separator + "upload_pic" + File.separator + picName + ".jpg";
            LogUtils.d("upload pic  ==== doFileUpload filePath -- " + currentFilePath + " ------ " + new File(currentFilePath).getName() + "-------" + targetPath);
            //从sdCard中读取图片到Bitmap
            Bitmap compressBitmap = ImageCompressUtils.getImageBitmapCompressed(currentFilePath);
            // The orientation angle read from the original file is passed with the compressed
            // bitmap and targetPath to the helper, and the file of the returned wrapper is what
            // gets uploaded.
            int bitmapDegree = UploadPicHelper.getBitmapDegree(currentFilePath);
            PicDataWrapper picDataWrapper = UploadPicHelper.rotateBitmapByDegree(compressBitmap, bitmapDegree, targetPath);
            // If compression or rotation returns null, no request is sent; the picture is recorded
            // as failed and the chain moves on to the next one.
            if (picDataWrapper != null) {//图片压缩成功后上传
                picDataWrapper.setFileName(picName);
                onStartUpload(picDataWrapper);
            } else {
                failedFilePaths.add(currentFilePath);
                // Continues at once with the next picture, without waiting on any network call.
                doFileUpload(++this.index);
            }
        }
    }

    /**
     * Sends one compressed picture together with the app version, push registration id and lesson
     * ids as a multipart form. The observer records the outcome and moves on to the next picture,
     * whichever way the request ends.
     */
    private void onStartUpload(final PicDataWrapper picDataWrapper) {

        final String filePath = picDataWrapper.getFile().getAbsolutePath();
        LogUtils.d("upload pic  ====  onStartUpload filePath = " + filePath);
        String versionName = PackageUtils.getAppVersionName(UploadPicJobService.this.getApplicationContext());
        String versionCode = PackageUtils.getAppVersionCode(UploadPicJobService.this.getApplicationContext()) + "";
        PushAgent mPushAgent = PushAgent.getInstance(UploadPicJobService.this.getApplicationContext());
        String registerId = mPushAgent.getRegistrationId();

        // TextUtils.isEmpty also accepts null, so each missing value becomes an empty string and
        // every form field is still present.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单的方式提交
                .addFormDataPart("file", filePath, RequestBody.create(MediaType.parse("image/png"), new File(filePath)))
                .addFormDataPart("version", TextUtils.isEmpty(versionName) ? "" : versionName)
                .addFormDataPart("version_code", TextUtils.isEmpty(versionCode) ? "" : versionCode)
                .addFormDataPart("device_token", TextUtils.isEmpty(registerId) ? "" : registerId)
                .addFormDataPart("platform", "AM")
                .addFormDataPart("lessonId", TextUtils.isEmpty(lessonId) ? "" : lessonId)
                .addFormDataPart("lessonUID", TextUtils.isEmpty(lessonUid) ? "" : lessonUid)
                .build();

        // The observer is the only place the chain continues after a request, so both onSuccess
        // and onError must call doFileUpload or the batch never posts its finish event.
        PortraitRetrofitManager.getInstance().getPortraitNetApi().uploadLessonImage(multipartBody).subscribe(new SingleObserver<BaseBean<PortraitUploadPicBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the request.
                uploadPicDisposable = d;
            }

            @Override
            public void onSuccess(BaseBean<PortraitUploadPicBean> uploadPicBeanBaseBean) {
                //添加到successFilePaths
                if (null != currentFilePath && null != uploadPicBeanBaseBean && uploadPicBeanBaseBean.getData() != null) {
                    // A response counts as a success only when it carries non-null data; the
                    // wrapper then keeps the server's bean for the finish event.
                    successFilePaths.add(currentFilePath);
                    picDataWrapper.setPicBean(uploadPicBeanBaseBean.getData());//上传成功后返回这个文件对应的后台标记
                    successBeanPaths.add(picDataWrapper);
                } else {
                    //添加到failedFilePaths
                    failedFilePaths.add(filePath);
                }
                doFileUpload(++index);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("upload pic onError = msg " + e.getMessage());
                // Any request error counts the current picture as failed, and the chain still
                // moves on.
                if (null != currentFilePath) {
                    failedFilePaths.add(currentFilePath);
                }
                doFileUpload(++index);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's lifetime so onUploadPicCancelEvent receives cancel events;
        // onDestroy unregisters.
        EventBusHelper.register(this);
    }

    /**
     * The service object can handle more than one work item, so the shared fields are reset here;
     * otherwise a cancel flag or results from an earlier batch would carry over. Clearing
     * failedFilePaths in place leaves an already posted finish event untouched, since that event
     * holds its own copies.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Reads the extras under the keys mLessonId, mLessonUid and filePaths; absent lesson ids
        // are later sent as empty strings.
        lessonId = intent.getStringExtra("mLessonId");
        lessonUid = intent.getStringExtra("mLessonUid");
        filePaths = intent.getStringArrayListExtra("filePaths");
        LogUtils.i("upload pic  ====  doFileUpload , " + filePaths.size());
        totalPics = filePaths.size();
        // The failure and success lists start empty for each work item.
        failedFilePaths.clear();
        successFilePaths = new ArrayList<>();
        successBeanPaths = new ArrayList<>();
        isCancel = false;
        index = 1;
        doFileUpload(index);
    }

    /**
     * Runs on the main thread as ThreadMode.MAIN asks. It only sets the flag, so the request in
     * flight is not stopped, and the batch ends the next time doFileUpload runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPicCancelEvent(UploadPicCancelEvent event) {
        LogUtils.i("upload pic === onUploadPicCancelEvent");
        isCancel = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("upload pic === onDestroy");
        EventBusHelper.unregister(this);
        // Disposes the subscription of the most recent request, if any request was made.
        if (null != uploadPicDisposable) {
            uploadPicDisposable.dispose();
        }
    }

    /**
     * Queues the intent as work for this service under job id 140; JobIntentService expects the
     * same id for every enqueue of one service class.
     */
    public static void startService(Context context, Intent intent) {
        enqueueWork(context, UploadPicJobService.class, 140, intent);
    }

}
