/*
 * Holds the tracker's protocol key names and track-type codes, plus a shared static map of
 * device-wide parameters that configDeviceCommonArgs fills with app, OS, screen, carrier and
 * language values. While filling the map it calls genDeviceId to load the persisted device ID or
 * create one. genDeviceId and reGetAndroidID also write into that same map, so "$device_id" and
 * "$new_device" show whichever call ran last. Instances come from a holder class, but all state
 * sits in static fields.
 */
package com.cyvozo.track.event;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.cyvozo.track.event.utils.NetworkHelper;
import com.cyvozo.track.event.utils.SharePreUtil;
import com.cyvozo.track.event.utils.SystemUtil;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 整个项目中公共的一些常量与方法
 * 采用单例模式
 */

public class ZMTrackerConst {

    /**
     * The holder class is initialized only on the first call, so the JVM's class-initialization
     * lock makes creation lazy and thread-safe without explicit locking.
     */
    protected static ZMTrackerConst getInstance() { return ZMTrackerConst.ConstantInstance.instance; }

    public static final String TAG = "zmtrack";

    //打点一级协议字段
    protected static final String USER_ID = "user_id";
    protected static final String APP_ID = "app_id";
    protected static final String NAMESPACE = "name_space";

    protected static final String ROLE = "role";

    //打点二级业务字段
    protected static final String CHANNEL_ID = "channelId";

    protected static final String TRACK_ID_DEFAULT = "TRK12345678900";
    protected static final String APP_VERSION = "app_version";
    protected static final String SCREEN_HEIGHT = "$screen_height";
    protected static final String SCREEN_WIDTH = "$screen_width";
    protected static final String CARRIER = "$carrier";
    protected static final String DEVICE_MODEL = "$device_model";
    protected static final String DEVICE_ID = "$device_id";
    protected static final String DEVICE_MANUFACTURER = "$device_manufacturer";
    protected static final String OS_LANGUAGE = "$os_language";
    protected static final String OS = "$os";
    protected static final String OS_VERSION = "$os_version";

    static final String NEW_DEVICE = "$new_device";

    /**
     * SDK event codes run 1 to 6 and the APM codes below start at 11, so the two ranges never
     * overlap.
     */
    static final int ZM_TRACKER_TYPE_SESSION = 1;//会话启动
    static final int ZM_TRACKER_TYPE_EVENT = 2;//单纯的事件
    static final int ZM_TRACKER_TYPE_PAGE = 3;//页面事件
    static final int ZM_TRACKER_TYPE_LAUNCH = 4;//应用打开时
    static final int ZM_TRACKER_TYPE_LOG = 5;//上传的日志文件(字母数字特殊字符混合)
    static final int ZM_TRACKER_TYPE_RPC = 6;//调用RPC

    public static final int ZM_TRACKER_TYPE_APM_NETWORK=11;//调用 网络
    public static final int ZM_TRACKER_TYPE_APM_SOCKET=12;//调用socket
    public static final int ZM_TRACKER_TYPE_APM_DEVICE_INFO=13;//设备信息
    public static final int ZM_TRACKER_TYPE_APM_PERFORMANCE=14;
    public static final int ZM_TRACKER_TYPE_APM_PERFORMANCE_NETWORK=15;

    public static final int ZM_TRACKER_EVENT_TYPE_EVENT_VALUE=0;//真实上报点
    public static final int ZM_TRACKER_EVENT_TYPE_TIME_VALUE=1;//计时启动点

    public static final String ZM_SERVER_PRD = "https://i.tracker.example/tracker/";//生产环境服务器地址
    public static final String ZM_SERVER_FAT = "https://i-test.tracker.example/tracker/";//测试环境服务器地址
    public static final String ZM_SERVER_UAT = "https://i.uat.tracker.example/tracker/";//预上线环境服务器地址

    //RESID都统一成android
    static final String RESOURCE_TYPE = "android";
    //SDK版本
    public static final String SDK_VERSION_VALUE = "1.3.6";

    /**
     * Shared by every caller and written from several methods. ConcurrentHashMap rejects null
     * values, so any put with a null value throws NullPointerException.
     */
    static ConcurrentHashMap<String,String> commonArgs = new ConcurrentHashMap<>();

    //这里是单例
    protected static class ConstantInstance {
        private static final ZMTrackerConst instance = new ZMTrackerConst();
    }

    /**
     * 配置设备公共参数。
     * @param context   context
     * @param appId     appId
     * @param channelId 渠道名
     */
    void configDeviceCommonArgs(Context context, String appId, String channelId) {
        // A null appId or app version makes put throw, and the outer catch then skips every later
        // put. Keys written on an earlier run keep their old values.
        try {
            commonArgs.put(APP_ID, appId);
            commonArgs.put(APP_VERSION, SystemUtil.getAppVersion(context));
            if (!TextUtils.isEmpty(channelId)) {
                commonArgs.put(CHANNEL_ID, channelId);
            }else{
                commonArgs.put(CHANNEL_ID, "");
            }
            // Reset to "0" before genDeviceId runs, because genDeviceId sets it to "1" only when
            // it creates a new ID; reversing the order would hide a fresh device.
            commonArgs.put(NEW_DEVICE,"0");//新生成设备ID时才为1

            String deviceId = genDeviceId(context);
            // When the ID comes back empty no "$device_id" key is written here; reGetAndroidID can
            // fill it later.
            if (!TextUtils.isEmpty(deviceId)) {
                commonArgs.put(DEVICE_ID, deviceId);
            }
            commonArgs.put(OS, "android");
            commonArgs.put(OS_VERSION, TextUtils.isEmpty(Build.VERSION.RELEASE) ? "UNKNOWN" : Build.VERSION.RELEASE);
            commonArgs.put(DEVICE_MANUFACTURER, TextUtils.isEmpty(Build.MANUFACTURER) ? "UNKNOWN" : Build.MANUFACTURER);
            commonArgs.put(DEVICE_MODEL, TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL);


            DisplayMetrics displayMetrics = null;
            try {
                // DisplayMetrics gives a first value for both dimensions; "0" is stored when
                // reading it throws.
                displayMetrics = context.getResources().getDisplayMetrics();
                commonArgs.put(SCREEN_HEIGHT, "" + displayMetrics.heightPixels);
                commonArgs.put(SCREEN_WIDTH, "" + displayMetrics.widthPixels);
            } catch (Exception e) {
                e.printStackTrace();
                commonArgs.put(SCREEN_HEIGHT, "0");
                commonArgs.put(SCREEN_WIDTH, "0");
            }

            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // On API 17 and later getRealSize reports the full display, including system bars,
                // so only the height is replaced here; the width stays from DisplayMetrics.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    android.graphics.Point realSize = new Point();
                    if (null != wm) {
                        wm.getDefaultDisplay().getRealSize(realSize);
                        commonArgs.put(SCREEN_HEIGHT, "" + realSize.y);
                    }
                }
            } catch (Exception e) {
                // If getRealSize fails, the height falls back to the DisplayMetrics value, or to
                // "-" when those metrics were never obtained.
                if (displayMetrics != null) {
                    commonArgs.put(SCREEN_HEIGHT, "" + displayMetrics.heightPixels);
                } else {
                    commonArgs.put(SCREEN_HEIGHT, "-");
                }
            }

            // No "$carrier" key is added for an empty carrier, so readers must handle its absence.
            String carrier = NetworkHelper.getCarrier(context);
            if (!TextUtils.isEmpty(carrier)) {
                commonArgs.put(CARRIER, carrier);
            }

            String lang = null;
            try {
                lang = Locale.getDefault().getLanguage();
            } catch (Exception e) {
                e.printStackTrace();
            }

            lang = !TextUtils.isEmpty(lang) ? lang : "UNKNOWN";
            commonArgs.put(OS_LANGUAGE, lang);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 读取已保存的设备ID，没有则生成新的并保存
    private String genDeviceId(final Context context) {
        // If reading throws or finds nothing, androidId stays empty and a new ID is generated
        // below, replacing whatever was stored.
        String androidId = "";
        try {
            androidId = SharePreUtil.getInstance().getValue(context, DEVICE_ID,null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("zmtrack","genDeviceId error1 " + e.getLocalizedMessage());
        }
        try {
            if (TextUtils.isEmpty(androidId)) {
                // Removing the dashes from a random UUID leaves a 32-character hex string.
                androidId = UUID.randomUUID().toString().replaceAll("-", "");
                SharePreUtil.getInstance().setValue(context, DEVICE_ID, androidId);
                // This runs after setValue, so if saving throws, the new ID is still returned but
                // the device is not marked as new.
                commonArgs.put(NEW_DEVICE, "1");//新生成设备ID，代表第一次
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("zmtrack","genDeviceId error2 " + e.getLocalizedMessage());
        }
        return androidId;
    }

    /**
     * Reruns genDeviceId with the context held by ZMTrackerConfig, retries once on an empty
     * result, and stores any non-empty ID. A freshly generated ID also sets "$new_device" to "1"
     * after configDeviceCommonArgs has run.
     */
    String reGetAndroidID() {
        String deviceID = genDeviceId(ZMTrackerConfig.getInstance().getContext());
        if (TextUtils.isEmpty(deviceID)) {//将再获取一次
            deviceID = genDeviceId(ZMTrackerConfig.getInstance().getContext());
        }
        if (!TextUtils.isEmpty(deviceID)) {
            commonArgs.put(DEVICE_ID, deviceID);
        }
        return deviceID;
    }

}
