/*
 * Runs each upload on the IntentService worker thread. It reads the extras, checks that the file
 * exists, builds a multipart form with the lesson, screen type, reason, JPEG file and common
 * parameters, and sends it with a blocking call. Failures are only logged, and no result is
 * reported back.
 */
package com.zenvevio.course.am.currentlesson.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.apiservices.RetrofitManager;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a screenshot taken in class (students-api/api/lesson/uploadScreenshot): the lesson, the file, where it was
 * taken (screen_type) and why (type: lesson screenshot, online help, teacher request).
 */
public class ScreenShotService extends IntentService {

    private static final String TAG = "ScreenShotService";

    public ScreenShotService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String lessonUid = intent.getStringExtra("mLessonUid");
        String filePath = intent.getStringExtra("filepath");
        // When the starter leaves them out, screen_type defaults to 2 and type to 0.
        int screenType = intent.getIntExtra("screen_type", 2);
        int type = intent.getIntExtra("type", 0);
        // A missing path, or a path that is not a regular file, ends the job before any request is
        // built.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            LogUtils.e(TAG, "no screenshot file " + filePath);
            return;
        }
        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("lessonUid", lessonUid == null ? "" : lessonUid)
                .addFormDataPart("screenType", String.valueOf(screenType))
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        Map<String, Object> common = ZenveVioRequestParamsUtils.addCommonParams();
        for (Map.Entry<String, Object> entry : common.entrySet()) {
            // Common parameters are turned into strings, and null values are skipped because a
            // form part needs a value.
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        try {
            // blockingFirst waits on the worker thread for the first response, so queued intents
            // upload one at a time.
            RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                    .uploadScreen(builder.build()).blockingFirst();
        } catch (Exception e) {
            LogUtils.e(TAG, "upload screenshot failed " + e.getMessage());
        }
    }
}
