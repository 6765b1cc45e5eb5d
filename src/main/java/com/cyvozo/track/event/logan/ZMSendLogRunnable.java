/*
 * Uploads one log file to the configured upload URL as a multipart form. When the server answers
 * with a 2xx status, it deletes the uploaded ".copy" file and the file it was copied from. sendLog
 * drives the flow. doSendFileByOkHttpClient builds a JSON "content" part from the constructor's
 * date and type plus Config values, attaches the file under a generated name, reports the HTTP
 * code to the callback and records success in mSendSuccess for the cleanup step.
 */
package com.cyvozo.track.event.logan;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvozo.inf.an.logan.SendLogCallback;
import com.cyvozo.inf.an.logan.SendLogRunnable;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMLogan;
import com.cyvozo.track.event.net.ServerTimestampManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * ZMLogan 发送日志
 */
public class ZMSendLogRunnable extends SendLogRunnable {
    private static final String TAG = "ZMSendLogRunnable";

    /**
     * Marks copies made for upload; its five characters are what removeSrcFile cuts off to find
     * the source path.
     */
    private static final String LOG_FILE_SUFFIX = ".copy";

    private String mDateTime;
    /**
     * -1 means no business id; the constructor keeps only positive values, so 0 or a negative id
     * also leaves -1.
     */
    private int mBizId = -1;
    private String mType;
    private int mFlag;

    private SimpleDateFormat mSimpleDateFormat;
    private Date mDate;

    private SendLogCallback mSendLogCallback;

    /**
     * Reset at the start of each sendLog; only a non-null response with a 2xx code sets it true.
     */
    private boolean mSendSuccess;

    public ZMSendLogRunnable(String dateTime, int bizId, String type, int flag, SendLogCallback sendLogCallback) {
        mDateTime = dateTime;
        if (bizId > 0) {
            mBizId = bizId;
        }
        mType = type;
        mFlag = flag;
        mSendLogCallback = sendLogCallback;
    }

    /**
     * The copy and its source are deleted only after the upload returned a success status.
     */
    @Override
    public void sendLog(File rawLogFile) {
        try {
            ZLog.d(TAG, "sendLog:");
            mSendSuccess = false;
            // 发送单个文件
            doSendFileByOkHttpClient(rawLogFile);
            // Runs after every upload attempt, successful or not, and before any file is deleted.
            finish();
            // Only files whose names end in ".copy" are removed, so a file passed in without the
            // suffix is kept even after a successful upload. The check also guarantees that
            // removeSrcFile's fixed cut removes the suffix.
            if (mSendSuccess && rawLogFile.getName().endsWith(LOG_FILE_SUFFIX)) {
                rawLogFile.delete();
                removeSrcFile(rawLogFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeSrcFile(final String logFile) {
        // 原始日志文件的路径（去掉 .copy 后缀）
        String filePath = logFile.substring(0, logFile.length() - 5);
        ZLog.d(TAG, "removeSrcFile: srcPath = " + filePath);

        File file = new File(filePath);

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * A null client or empty URL returns before the callback is invoked. Otherwise the callback
     * always receives the code, which stays -1 when the call threw IOException.
     */
    private void doSendFileByOkHttpClient(File logFile) {
        try {
            ZLog.d(TAG, "doSendFileByOkHttpClient: logFile = " + logFile.getAbsolutePath());
            int code = -1;
            OkHttpClient client = ZMLogan.Config.getInstance().getOkHttpClient();
            String uploadUrl = ZMLogan.Config.getInstance().getUploadLogUrl();
            if (client == null) {
                ZLog.d(TAG, "doSendFileByOkHttpClient: client is null");
                return;
            }
            if (TextUtils.isEmpty(uploadUrl)) {
                ZLog.d(TAG, "doSendFileByOkHttpClient: upload url is null.");
                return;
            }
            String appId = ZMLogan.Config.getInstance().getAppId();
            String deviceId = ZMLogan.Config.getInstance().getDeviceId();
            // upload log file
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("date", mDateTime);
            jsonObject.addProperty("type", mType);
            jsonObject.addProperty("appId", appId);
            jsonObject.addProperty("deviceId", deviceId);
            jsonObject.addProperty("appVersion", ZMLogan.Config.getInstance().getAppVersion());
            jsonObject.addProperty("role", ZMLogan.Config.getInstance().getRole());
            jsonObject.addProperty("channel_id", ZMLogan.Config.getInstance().getChannelId());
            String content = jsonObject.toString();
            ZLog.d(TAG, "doSendFileByOkHttpClient: contentJson = " + content);
            // The generated name serves as both the form part name and the uploaded filename.
            String fileName = genFileName(appId, deviceId);
            MediaType MEDIA_TYPE = MediaType.get("application/octet-stream; charset=utf-8");
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("content", content)
                    .addFormDataPart(fileName, fileName, RequestBody.create(MEDIA_TYPE, logFile))
                    .build();
            Request request = new Request.Builder().url(uploadUrl).post(requestBody).build();
            ZLog.d(TAG, "doSendFileByOkHttpClient: request.url = " + request.url());
            Response response = null;
            try {
                response = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {
                ZLog.d(TAG, "doSendFileByOkHttpClient: code = " + response.code());
                code = response.code();
                mSendSuccess = response.isSuccessful();
            }
            if (mSendLogCallback != null) {
                mSendLogCallback.onLogSendCompleted(code, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: type "t", appId "a", userId "u", deviceId "d", bizId 7 and flag 1 give
     * "Android_t_a_u_d_7_1_" followed by the time. With bizId -1 the "_7" part is left out.
     */
    private String genFileName(String appId, String deviceId) {
        StringBuilder sb = new StringBuilder();
        sb.append("Android_");
        sb.append(mType);
        sb.append("_");
        sb.append(appId);
        sb.append("_");
        sb.append(ZMLogan.Config.getInstance().getUserId());
        sb.append("_");
        sb.append(deviceId);
        if (mBizId > 0) {
            sb.append("_");
            sb.append(mBizId);
        }
        sb.append("_");
        sb.append(mFlag);
        sb.append("_");
        sb.append(getCurrentTimeMillis());
        return sb.toString();
    }

    /**
     * Formats the ServerTimestampManager client time with the pattern yyyy-MM-dd-HH-mm-ss-SSS. If
     * formatting throws, it falls back to the raw millisecond digits.
     */
    private String getCurrentTimeMillis() {
        long timestamp = ServerTimestampManager.getInstance().getClientTime();
        try {
            if (mSimpleDateFormat == null) {
                mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
                mDate = new Date();
            }
            mDate.setTime(timestamp);
            return mSimpleDateFormat.format(mDate);

        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(timestamp);
        }
    }
}
