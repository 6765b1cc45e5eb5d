/*
 * Collects static device properties into a string map keyed by the "$" constants of
 * ZMTrackerConst. init reads build fields, display size, carrier, Android ID and locale language,
 * and substitutes UNKNOWN or "-" where a value is missing or a lookup fails. getConfig returns
 * this same map, so the values seen through it change if init runs again.
 */
package com.cyvozo.tracker2.am.base.model;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cyvozo.tracker2.am.base.helper.DeviceInfoHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerConst;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TrackerDeviceInfo {

    private Map<String, String> config = new HashMap<>();

    public Map<String, String> getConfig() {
        return config;
    }

    public void init(Context context) {
        config.put(ZMTrackerConst.OS, "Android");
        config.put(ZMTrackerConst.OS_VERSION, Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        config.put(ZMTrackerConst.DEVICE_MANUFACTURER, Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
        // The model is trimmed; an empty or null model becomes UNKNOWN.
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "UNKNOWN";
        } else {
            model = model.trim();
        }
        config.put(ZMTrackerConst.DEVICE_MODEL, model);
        // 设置屏幕宽高
        DisplayMetrics displayMetrics = null;
        // Width and height first come from DisplayMetrics, which may leave out the system bars;
        // both become "-" if reading them throws.
        try {
            displayMetrics = context.getResources().getDisplayMetrics();
            config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + displayMetrics.heightPixels);
            config.put(ZMTrackerConst.SCREEN_WIDTH, "" + displayMetrics.widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
            config.put(ZMTrackerConst.SCREEN_HEIGHT, "-");
            config.put(ZMTrackerConst.SCREEN_WIDTH, "-");
        }
        try {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // On API 17+ the height is replaced by the display's real size, which includes the
            // system bars, while the width keeps its DisplayMetrics value. For example, metrics of
            // 1080x2160 with a real height of 2280 are stored as width 1080 and height 2280.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point= new Point() ;
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getRealSize(point);
                    int heightPixels = point.y;
                    config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + heightPixels);
                }
            }
        } catch (Exception e) {
            // If the real-size call throws, the height falls back to the metrics value, or to "-"
            // when the metrics could not be read.
            if (displayMetrics != null) {
                config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + displayMetrics.heightPixels);
            } else {
                config.put(ZMTrackerConst.SCREEN_HEIGHT, "-");
            }
        }
        // 设置运营商信息
        String carrier = DeviceInfoHelper.getCarrier(context);
        // When no carrier could be read, the carrier key is left out entirely rather than set to a
        // placeholder.
        if (!TextUtils.isEmpty(carrier)) {
            config.put(ZMTrackerConst.CARRIER, carrier);
        }
        String androidId = DeviceInfoHelper.getAndroidID(context);
        if (!TextUtils.isEmpty(androidId)) {
            config.put(ZMTrackerConst.DEVICE_ID, androidId);
        } else {
            config.put(ZMTrackerConst.DEVICE_ID,"UNKNOWN");
        }
        // set language
        String languageValue = "UNKNOWN";
        try {
            languageValue = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        config.put(ZMTrackerConst.OS_LANGUAGE,languageValue);
    }
}
