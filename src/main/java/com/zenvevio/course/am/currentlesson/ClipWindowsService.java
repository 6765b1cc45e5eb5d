/*
 * Uploads one image file as a multipart form post and reports the result with toasts.
 * onStartCommand copies the lesson uid and file path from the starting intent into fields, and
 * onStartUpload reads them. onStartUpload checks that the image can be compressed, builds the
 * request on a new thread and hands it to OkHttp's enqueue. The enqueue callback parses the JSON
 * reply into OnLineHelpPicBean. Toasts go through PostMainThread because the callbacks run off the
 * main thread, and the service calls stopSelf after a transport failure, an IOException while
 * building the request, or any HTTP 200 reply.
 */
package com.zenvevio.course.am.currentlesson;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.currentlesson.bean.OnLineHelpPicBean;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zm.http.okhttp.OkHttpClientManager;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.zenvevio.lib.core.utils.InputStreamUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传问题的后台服务
 */
public class ClipWindowsService extends Service {

    /**
     * Lesson uid and image path are overwritten by each non-null start intent; getStringExtra
     * gives null when an extra is absent.
     */
    private String mLessonUid = "";
    private String filePath = "";

    public ClipWindowsService() {
    }

    /**
     * Started-only service: returning null means no client can bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent leaves the fields from the previous start in place, so onStartUpload runs
        // again with the old uid and path.
        if (intent != null) {
            mLessonUid = intent.getStringExtra("mLessonUid");
            filePath = intent.getStringExtra("filepath");
        }
        onStartUpload();
        // START_REDELIVER_INTENT asks the system to restart the service with the same intent if
        // the process is killed before stopSelf, so the upload is attempted again.
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * 上传的方法
     */
    private void onStartUpload() {
        // A null or empty path, or an image that ImageCompressUtils returns no stream for, means
        // no thread, no request and no toast. The image is compressed here as a check and
        // compressed again inside the thread.
        if (filePath != null && !"".equals(filePath)
                && ImageCompressUtils.getImageStreamCompressed(filePath) != null) {
            //开启线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testfile", "filePath" + filePath);
                    //将图片转化为流
                    InputStream inputStream;
                    try {
                        inputStream = ImageCompressUtils.getImageStreamCompressed(filePath);
                        // The whole compressed image is read into memory so the part has a fixed
                        // byte body.
                        byte[] bytes = InputStreamUtils.InputStreamTOByte(inputStream);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), bytes);

                        // Form fields are the app version name and code, the push registration id,
                        // a fixed platform value and the lesson uid. A null uid is sent as the
                        // text "null" through string concatenation. The file part uses the full
                        // local path as its filename.
                        RequestBody requestBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("version", "" + PackageUtils.getAppVersionName(getApplicationContext()))
                                .addFormDataPart("version_code", "" + PackageUtils.getAppVersionCode(getApplicationContext()))
                                .addFormDataPart("device_tken", PushAgent.getInstance(getApplicationContext()).getRegistrationId())
                                .addFormDataPart("platform", "AM")
                                .addFormDataPart("lessonUID", mLessonUid + "")
                                .addFormDataPart("file", filePath, fileBody)
                                .build();

                        OkHttpClient okHttpClient = OkHttpClientManager.getInstance().getOkHttpClient();
                        // The URL is the chat interface prefix followed by the update_device_image
                        // path.
                        Request request = new Request.Builder()
                                .url(ConstantsNetInterfaceChat.getNetInterfacePrefix() + "api/lesson/update_device_image")
                                .post(requestBody)
                                .build();
                        Call call = okHttpClient.newCall(request);
                        // enqueue returns at once and the thread ends; onFailure or onResponse
                        // runs later on an OkHttp thread.
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.i("testfile", "onFailure-----");
                                PostMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastDialog.showToast(getApplicationContext(), "网络异常，请重新上传");
                                    }
                                });
                                stopSelf();
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                String bodyText = null;
                                String respon = null;
                                // Only status 200 reads the body; any other status shows the "try
                                // again later" toast.
                                if (response.code() == 200) {
                                    PostMainThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                    try {
                                        // string() reads the whole body and can throw IOException.
                                        // bodyText then stays null and the empty-response toast is
                                        // shown.
                                        bodyText = response.body().string();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    respon = bodyText;
                                    // A null or empty body goes to the else branch and the
                                    // upload-failed toast.
                                    if (!StringUtils.isEmpty(respon)) {
                                        Gson gson = new Gson();
                                        OnLineHelpPicBean picBean = null;
                                        // Malformed JSON leaves picBean null, and then no toast is
                                        // shown.
                                        try {
                                            picBean = gson.fromJson(bodyText, OnLineHelpPicBean.class);
                                        } catch (JsonParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (picBean != null) {
                                            // msg is final so the anonymous Runnable below can
                                            // capture it.
                                            final String msg;
                                            // Server code "1" with non-null data counts as
                                            // success. Code "1" without data is shown as a
                                            // failure. Any other code shows the server's message,
                                            // or nothing when that message is empty.
                                            if ("1".equals(picBean.getCode())) {
                                                if (picBean.getData() != null) {
                                                    PostMainThread.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastDialog.showToast(getApplicationContext(), "上传问题成功。我们将第一时间进行处理");
                                                        }
                                                    });
                                                } else {
                                                    PostMainThread.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastDialog.showToast(getApplicationContext(), "上传失败，请重新上传");
                                                        }
                                                    });
                                                }
                                            } else {
                                                msg = picBean.getMessage();
                                                if (!StringUtils.isEmpty(msg)) {
                                                    PostMainThread.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastDialog.showToast(getApplicationContext(), msg);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    } else {
                                        PostMainThread.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastDialog.showToast(getApplicationContext(), "上传失败，请重新上传");
                                            }
                                        });
                                    }
                                    // Reached on every 200 reply, whichever toast was picked.
                                    stopSelf();
                                } else {
                                    PostMainThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastDialog.showToast(getApplicationContext(), "网络错误，请稍后上传");
                                        }
                                    });
                                }
                            }
                        });
                    } catch (IOException e) {
                        // An IOException while compressing or reading the image stops the service
                        // without any toast.
                        e.printStackTrace();
                        stopSelf();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
