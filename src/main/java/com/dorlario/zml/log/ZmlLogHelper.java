/*
 * Asks ZMLogan to send the log stored under today's date and reacts when the send completes. On
 * completion it logs the status code and, if ZmlProvider's toast switch is on, shows a short toast
 * with that code. The overload that takes track params returns early when ZMLogan is not
 * initialized. It also sends a tracking event under the ZML namespace carrying the status code and
 * the room session id taken from those params.
 */
package com.dorlario.zml.log;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyvozo.inf.an.logan.SendLogCallback;
import com.cyvozo.track.event.ZMLogan;
import com.cyvozo.track.event.ZMTrackAgent;
import com.dorlario.zml.provider.ZmlProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static com.dorlario.zml.trace.ZmlTraceConstant.ZML_POINT_KEY_ROOM_SESSION_ID;
import static com.dorlario.zml.trace.ZmlTraceConstant.ZML_SDK_ZMLOGAN_CODE;
import static com.dorlario.zml.trace.ZmlTraceConstant.ZM_SPARK_ZML_DEF_NAME_SPACE;

public class ZmlLogHelper {
    private static final String TAG = "ZmlLogHelper";

    public static void uploadZmlSDKZMLogan(final Map<String, Object> trackParams) {
        if (!ZMLogan.isInitialized()) {
            return;
        }
        // The key is the current date as year-month-day in the device's default time zone, so each
        // call sends only the current day's log.
        ZMLogan.s(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())), new SendLogCallback() {
            @Override
            public void onLogSendCompleted(final int statusCode, byte[] bytes) {
                ZmlLog.log(TAG,"ZMLogan LogSendCompleted StatusCode: " + statusCode);
                // Both the code field and the JSON message are strings, so all values passed to
                // onEventImme are strings.
                HashMap trackMap = new HashMap<String, String>();
                Map<String, String> message = new HashMap();
                message.put("StatusCode",String.valueOf(statusCode));
                // A missing key sends "-", while a key mapped to null sends the string "null"
                // through String.valueOf.
                message.put("room_session_id",trackParams.containsKey(ZML_POINT_KEY_ROOM_SESSION_ID)?String.valueOf(trackParams.get(ZML_POINT_KEY_ROOM_SESSION_ID)):"-");
                // The tracking event carries both values as one JSON object string under
                // "message", not as separate fields.
                trackMap.put("message",new Gson().toJson(message));
                trackMap.put("code", ZML_SDK_ZMLOGAN_CODE);
                ZMTrackAgent.onEventImme(ZM_SPARK_ZML_DEF_NAME_SPACE, ZML_SDK_ZMLOGAN_CODE, trackMap);
                if (ZmlProvider.Companion.getSwitchToast()) {
                    // Posting to the main looper lets the toast show whichever thread runs the
                    // callback, and the 100 ms delay defers it past the callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The application is checked inside the delayed runnable because that
                            // is when it is read, and Toast needs a context.
                            if (ZmlProvider.Companion.getApplication() != null) {
                                Toast.makeText(ZmlProvider.Companion.getApplication(), "上传本地日志[" + statusCode + "]", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Same send and toast as above, without a tracking event and without the initialization check.
     */
    public static void uploadZmlSDKZMLogan() {
        ZMLogan.s(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())), new SendLogCallback() {
            @Override
            public void onLogSendCompleted(final int statusCode, byte[] bytes) {
                ZmlLog.log(TAG,"ZMLogan LogSendCompleted StatusCode: " + statusCode);
                if (ZmlProvider.Companion.getSwitchToast()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ZmlProvider.Companion.getApplication() != null) {
                                Toast.makeText(ZmlProvider.Companion.getApplication(), "上传本地日志[" + statusCode + "]", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 100);
                }
            }
        });
    }
}
