/*
 * Sends the stored lesson record to the server in two steps each time the service is started. A
 * worker thread reads the saved LessonMP3 and copies its phone and lesson uid into fields. It then
 * posts a multipart form to the audio-event endpoint, with the app version, push registration id,
 * platform, those two values and a packaged short MP3. Only a 200 reply deletes all LessonMP3 rows
 * and hands uploaded() to PostMainThread. uploaded() posts the same fields without the file to the
 * lesson-uploaded endpoint from a new thread.
 */
package com.zenvevio.course.am.currentlesson;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.activeandroid.query.Delete;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.LessonMP3;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.core.log.Log;
import com.zm.http.okhttp.OkHttpClientManager;
import com.zenvevio.lib.core.utils.InputStreamUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;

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

public class UploadLesoonMP3Service extends Service {
    public static final String TAG= UploadLesoonMP3Service.class.getSimpleName();

    /**
     * Written by uploadCurrentLesson's worker thread and read later by uploaded(). When no
     * LessonMP3 is stored they keep their previous values, which are empty strings on a fresh
     * instance.
     */
    private String lessonUId= "", mobile= "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command begins a new upload, so repeated starts can send the same stored
        // record again while an earlier request is still waiting for its reply.
        uploadCurrentLesson();
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadCurrentLesson() {
        // The database read, the asset read and the request building run on this thread; the
        // network call itself is then enqueued asynchronously on OkHttp's dispatcher.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LessonMP3 lessonMP3= DbUtils.getLessonMP3();
                if (lessonMP3!=null) {
                    Log.i(TAG,"lessonMP3.toString():"+lessonMP3.toString());
                    mobile= lessonMP3.userPhone;
                    lessonUId= lessonMP3.lessonUid;
                }
                InputStream is= null;
                try {
                    is = getClass().getClassLoader().getResourceAsStream("assets/blank10ms.mp3");
                    byte[]  buffer= InputStreamUtils.InputStreamTOByte(is);

                    RequestBody braceletBody= RequestBody.create(MediaType.parse("audio/*"), buffer);
                    // Version name and code are concatenated with an empty string to turn them
                    // into the text values the form parts take.
                    RequestBody uploadBody= new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("version", ""+PackageUtils.getAppVersionName(UploadLesoonMP3Service.this))
                            .addFormDataPart("version_code", ""+PackageUtils.getAppVersionCode(UploadLesoonMP3Service.this))
                            .addFormDataPart("device_token", PushAgent.getInstance(UploadLesoonMP3Service.this).getRegistrationId())
                            .addFormDataPart("platform", "AM")
                            .addFormDataPart("lessonUID", lessonUId)
                            .addFormDataPart("user", mobile)
                            .addFormDataPart("file", "blank10ms.mp3", braceletBody)
                            .build();
                    OkHttpClient okHttpClient= OkHttpClientManager.getInstance().getOkHttpClient();
                    Request request= new Request.Builder()
                            .url(ConstantsNetInterfaceChat.getNetInterfacePrefix()+"api/audio-event/push")
                            .post(uploadBody)
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i(TAG,"----------------------onFailure");
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            Log.i(TAG,"-----------------------onResponse");
                            // Only an exact 200 clears the record. Any other status, such as 201
                            // or 500, leaves the LessonMP3 rows in place and skips the follow-up
                            // request.
                            if (response.code()== 200) {
                                // ActiveAndroid's Delete without a where clause removes every
                                // LessonMP3 row, not only the one that was read.
                                new Delete().from(LessonMP3.class).execute();
                                // onResponse runs on an OkHttp callback thread, so the follow-up
                                // is passed through PostMainThread, and uploaded() then starts its
                                // own thread for the network work.
                                PostMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploaded();
                                    }
                                });
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failure while reading the asset is only printed. No request is sent and
                    // the stored record is not deleted.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void uploaded() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same form fields as the audio-event post minus the file part, using the
                // lessonUId and mobile captured earlier by uploadCurrentLesson.
                RequestBody uploadBody= new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("version", ""+PackageUtils.getAppVersionName(UploadLesoonMP3Service.this))
                        .addFormDataPart("version_code", ""+PackageUtils.getAppVersionCode(UploadLesoonMP3Service.this))
                        .addFormDataPart("device_token", PushAgent.getInstance(UploadLesoonMP3Service.this).getRegistrationId())
                        .addFormDataPart("platform", "AM")
                        .addFormDataPart("lessonUID", lessonUId)
                        .addFormDataPart("user", mobile)
                        .build();
                OkHttpClient okHttpClient= OkHttpClientManager.getInstance().getOkHttpClient();
                Request request= new Request.Builder()
                        .url(ConstantsNetInterfaceChat.getNetInterfacePrefix()+"api/lesson/uploaded")
                        .post(uploadBody)
                        .build();
                // The result of this second request is only logged; a failure neither retries nor
                // restores the LessonMP3 rows deleted before it.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i(TAG,"uploaded----onFailure");
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.i(TAG,"uploaded----onResponse------");
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // commands.
        return null;
    }
}
