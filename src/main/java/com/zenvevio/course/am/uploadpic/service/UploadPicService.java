/*
 * Uploads one lesson picture for each start command. The picture is compressed and turned upright
 * on an IO thread and written to a new cache file. A database row is inserted, and the file is
 * then posted as a multipart form with app, device and lesson fields. Progress, the success or
 * failure result and, on success, an analytics event go out over the event bus, each keyed by the
 * original file path. On success the slide hash returned by the server is written back to the row.
 * The service calls stopSelf once the request finishes or preprocessing fails.
 */
package com.zenvevio.course.am.uploadpic.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.IBinder;
import android.text.TextUtils;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.db.helper.DownloadPicInfoDaoHelper;
import com.zenvevio.course.am.uploadpic.bean.UploadBean;
import com.zenvevio.course.am.uploadpic.bean.UploadPicProgressEvent;
import com.zenvevio.course.am.uploadpic.bean.UploadResultBean;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.zenvevio.lib.analyes.UploadPicEvent;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class UploadPicService extends Service {
    private static final String TAG = "UploadPicService";
    /**
     * Maps a request key to its RxJava subscription so that cancelRequest can dispose it; the map
     * is created lazily by addSubscription.
     */
    private HashMap<String, Disposable> disposableHashMap;

    public UploadPicService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started with intents, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        doFileUpload(intent, startId);
        // START_REDELIVER_INTENT makes the system restart the service with the same intent if the
        // process is killed before the start is stopped, so the upload is tried again.
        return START_REDELIVER_INTENT;
    }


    private void doFileUpload(Intent intent, int startId) {
        if (intent != null) {
            // filePath is the user's original picture; it stays the key for every progress and
            // result event, even though a rotated copy is what gets sent.
            final String filePath = intent.getStringExtra("filePath");
            final String mLessonId = intent.getStringExtra("mLessonId");
            final String mLessonUid = intent.getStringExtra("mLessonUid");

            //旋转的处理
            Observable.create((ObservableOnSubscribe<String>) e -> {
                //对上传图片进行尺寸和质量的压缩处理
                Bitmap imageBitmapCompressed = ImageCompressUtils.getImageBitmapCompressed(filePath);
                // The degree is read from the original file, not from the compressed bitmap,
                // because a decoded Bitmap carries no EXIF data; the rotated image is written to
                // cache and its path is returned.
                String path = rotateBitmapByDegree(imageBitmapCompressed, getBitmapDegree(filePath));
                // Compression and file writing run on an IO thread, while onNext is observed on
                // the main thread, where the toast and the request setup happen.
                e.onNext(path);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String value) {
                    // An empty path means the rotated file could not be placed; only a toast is
                    // shown and nothing is uploaded.
                    if (!TextUtils.isEmpty(value)) {
                        onStartUpload(value, filePath, mLessonId, mLessonUid);
                    } else {
                        ToastUtil.showShortToast("上传图片处理后的地址为空");
                    }

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.i(TAG, "onError:" + e);
                    // Any exception thrown while compressing or rotating ends up here and is
                    // reported as a failed upload for the original path.
                    sendUploadResult(filePath, false);
                    stopSelf();
                }

                @Override
                public void onComplete() {

                }
            });


        }

    }

    /**
     * value is the rotated temporary file to send, and filePath is the original picture that the
     * database row and the events refer to.
     */
    private void onStartUpload(String value, final String filePath, final String mLessonId, String mLessonUid) {


        //上传前，将图片的信息保存在DB中
        DownloadPicInfoBean downloadPicInfoBean = new DownloadPicInfoBean();
        downloadPicInfoBean.setLessonId(mLessonId);
        downloadPicInfoBean.setLocal_path(filePath);
        downloadPicInfoBean.setModify_time(TimeUtils.getCurrentTimeInLong());
        // The row is stored before the request with lesson id, original path and time, and without
        // a slide hash; changeUploadPicUrlFromDB adds the hash only after a success.
        DownloadPicInfoDaoHelper.insert(downloadPicInfoBean);


        // If value is blank, the row above stays inserted but no request is sent.
        if (!StringUtils.isBlank(value)) {
            RequestBody requestBody = getRequestBody(value, filePath, mLessonId, mLessonUid);


            //获取上传图片的网络请求对象
            RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                    .uploadLessonImage(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallBack<UploadBean>() {

                @Override
                public void onSuccess(UploadBean responseObject, String msg) {
                    LogUtils.i(TAG, "onSuccess:");
                    VipGrowthUtil.upLoadLessonImg(mLessonId);
                    // On success the steps run in this order: growth update, analytics event,
                    // success event, temp file deletion, then the database update with the
                    // returned hash.
                    String slideHash = responseObject.getSlideHash();
                    //上传图片事件分析
                    UploadPicEvent uploadPicEvent = new UploadPicEvent();
                    uploadPicEvent.setFilePath(filePath);
                    File file = new File(filePath);
                    // The name comes from the original path, so "/sdcard/DCIM/a.jpg" gives
                    // "a.jpg".
                    String fileName = file.getName();
                    uploadPicEvent.setFileName(fileName);
                    uploadPicEvent.setSlideHash(slideHash);
                    EventBusHelper.post(uploadPicEvent);
                    sendUploadResult(filePath, true);
                    // Each upload has its own rotated file, so it is removed once sent.
                    new File(value).delete();
                    changeUploadPicUrlFromDB(filePath, slideHash, mLessonId);
                    PostMainThread.post(() -> AgentConstant.onEvent("3_1dui1_sk_sctp_wc"));
                }

                @Override
                public void onFailure(String resultCode, String resultMsg) {
                    LogUtils.i(TAG, "onFailure");
                    // On failure the row inserted earlier keeps no slide hash, and the temporary
                    // rotated file is still removed.
                    sendUploadResult(filePath, false);
                    new File(value).delete();
                }

                @Override
                public void onFinish() {
                    LogUtils.i(TAG, "onFinish");
                    // stopSelf with no start id stops the service whatever other start requests it
                    // has received.
                    stopSelf();
                }

            });
        }

    }


    /**
     * 通过图片的EXIF信息获取图片的旋转角度
     *
     * @param file 本地上传图片在SD卡上的地址
     * @return 图片旋转的角度
     */
    public static int getBitmapDegree(String file) {
        // Stays 0 when the tag is missing, when the orientation is anything but the three plain
        // rotations (flips and transposes included), or when reading throws IOException; for
        // example, ORIENTATION_ROTATE_90 gives 90.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(file);
            // 获取图片的旋转角度
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 直接在数据库中更新一条记录
     */
    public static void changeUploadPicUrlFromDB(String filePath, String slideHash, String lessonId) {
        // Passes the returned hash to the DAO helper together with the original path and the
        // lesson id that the row was inserted with in onStartUpload.
        DownloadPicInfoDaoHelper.update(filePath, slideHash, lessonId);
    }


    /**
     * 添加订阅
     */
    private void addSubscription(String key, Disposable subscription) {
        if (disposableHashMap == null) {
            disposableHashMap = new HashMap<>();
        }
        // put replaces any earlier subscription under the same key without disposing it.
        disposableHashMap.put(key, subscription);
    }

    private void removeSubscription(String key) {
        if (disposableHashMap != null) {
            disposableHashMap.remove(key);
        }
    }

    private void cancelRequest(String tag) {
        if (disposableHashMap != null && !TextUtils.isEmpty(tag)) {
            // The entry is removed and disposed only while it is still active; in every other case
            // (no map, empty tag, no entry, already disposed) the service stops itself instead.
            Disposable disposable = disposableHashMap.remove(tag);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            } else {
                stopSelf();
            }
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @NotNull
    private RequestBody getRequestBody(String value, final String filePath, String mLessonId, String mLessonUid) {
        String version = PackageUtils.getAppVersionName(getApplicationContext());
        // The version code is turned into a string by concatenating it with "".
        String versionCode = PackageUtils.getAppVersionCode(getApplicationContext()) + "";
        String deviceToken = PushAgent.getInstance(getApplicationContext()).getRegistrationId();
        // Each optional field falls back to "" so the form always carries it; the file part's
        // filename is the full path of the temporary file.
        RequestBody mRequestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", value, RequestBody.create(MediaType.parse("image/png"), new File(value))).addFormDataPart("version", TextUtils.isEmpty(version) ? "" : version).addFormDataPart("version_code", TextUtils.isEmpty(versionCode) ? "" : versionCode).addFormDataPart("device_token", TextUtils.isEmpty(deviceToken) ? "" : deviceToken).addFormDataPart("platform", AppConstants.PLATFORM).addFormDataPart("lessonId", TextUtils.isEmpty(mLessonId) ? "" : mLessonId).addFormDataPart("lessonUID", TextUtils.isEmpty(mLessonUid) ? "" : mLessonUid).build();


        // Wraps the body so that bytes written to the network report progress; the listener turns
        // the 0 to 1 fraction into a whole percent, for example 0.456 becomes 45.
        return ProgressHelper.withProgress(mRequestBody, new ProgressUIListener() {

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                System.out.println("当前进度为："+percent);
                UploadPicProgressEvent event = new UploadPicProgressEvent();
                event.setProgress((int) (percent * 100));
                event.setFilePath(filePath);
                EventBusHelper.post(event);
            }
        });
    }


    /**
     * 发送上传结果事件
     *
     * @param filePath 用户本地选择的图片
     * @param type     成功还是失败
     */
    private void sendUploadResult(String filePath, boolean type) {
        // Listeners match the result to a picture by the original path, not by the uploaded
        // temporary file.
        UploadResultBean uploadResultBean = new UploadResultBean();
        uploadResultBean.setFilePath(filePath);
        uploadResultBean.setSuccess(type);
        EventBusHelper.post(uploadResultBean);
    }

    /**
     * 就是一般的进行 旋转处理
     *
     * @return 旋转后图片保存的路径
     */
    public String rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Bitmap newBitmap = null;
        Matrix matrix = new Matrix();
        //摄像头拍的会有旋转，转为正確的方向
        matrix.postRotate(degree);
        // filter is true so rotated pixels are smoothed; a 90 degree turn of an 800x600 bitmap
        // gives a 600x800 one.
        newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        LogUtils.d("loadtest", "newBitmap*********" + newBitmap);

        File file = null;
        File selectedFile = null;
        FileOutputStream fos = null;
        // The name is built outside the try block so the returned path can be assembled even if
        // creating the file throws.
        String fileName = "selected_" + UUID.randomUUID() + ".png";
        try {

            String absolutePath = getExternalCacheDir() + File.separator + "zenvevio";
            file = new File(absolutePath);

            if (!file.exists()) {
                file.mkdirs();
            }

            // Every upload writes its own file name, so overlapping uploads keep separate
            // rotated images.
            selectedFile = new File(file, fileName);
            if (!selectedFile.exists()) {
                selectedFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("loadtest2", "exception*****" + e);
        }

        // selectedFile is null only if an exception happened before it was assigned; in that case
        // nothing is written.
        if (selectedFile != null) {
            try {
                fos = new FileOutputStream(selectedFile);
                if (newBitmap != null) {
                    // Written as JPEG at quality 80, regardless of the name's extension.
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } else {
                    LogUtils.d("loadtest", "已经被回收了*********");
                }

                // Flushed before close in finally, so buffered bytes reach the file; a failure
                // while closing is ignored.
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("loadtest", "exception*****" + e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {

                    }
                }

            }
        }

        // Recycles the compressed input only after the rotated copy has been written, freeing its
        // pixel memory straight away.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            LogUtils.d("loadtest", "回收了*********");
        }

        String path = "";
        // The path is rebuilt from the directory and the name, and it is returned whether or not
        // the write succeeded; it is empty only when the directory File was never assigned.
        if (file != null) {
            path = file.getAbsolutePath() + File.separator + fileName;
        }
        return path;
    }
}
