/*
 * Derives two device identifiers for reporting: a carrier label taken from the SIM subscriber ID,
 * and the Android ID. getCarrier checks READ_PHONE_STATE, reads the subscriber ID from
 * TelephonyManager and passes it to operatorToCarrier, which matches the start of the ID against
 * the static prefix table. getAndroidID reads the secure setting directly. Both methods catch
 * exceptions and fall back instead of throwing, so callers must handle a null or empty result.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoHelper {

    /**
     * Maps five-digit subscriber ID prefixes to carrier names; the static block fills it once and
     * later code only reads it.
     */
    private static final Map<String, String> sCarrierMap;
    static {
        //移动：4600 0 4600 2 4600 7 4600 8
        //联通：4600 1 4600 6 4600 9
        //电信：4600 3 4600 5 4601 1
        sCarrierMap = new HashMap<String, String>() {{
            put("46000", "中国移动");
            put("46002", "中国移动");
            put("46007", "中国移动");
            put("46008", "中国移动");
            put("46001", "中国联通");
            put("46006", "中国联通");
            put("46009", "中国联通");
            put("46003", "中国电信");
            put("46005", "中国电信");
            put("46011", "中国电信");
        }};
    }

    /**
     * 获取运营商信息
     *
     * @param context
     * @return
     */
    public static String getCarrier(Context context) {
        // Returns null, not the fallback label, when the permission is missing, the service is
        // absent, the ID is empty or any call throws; so operatorToCarrier is only reached with a
        // non-empty ID.
        try {
            if (checkHasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        String subscriberId = telephonyManager.getSubscriberId();
                        if (!TextUtils.isEmpty(subscriberId)) {
                            return operatorToCarrier(subscriberId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 权限判断
     *
     * @param context
     * @param permission
     * @return
     */
    private static boolean checkHasPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * operator to carrier
     *
     * @param operator
     * @return
     */
    private static String operatorToCarrier(String operator) {
        if (TextUtils.isEmpty(operator)) return "其他";

        // Every key has five characters and the keys are distinct, so at most one can prefix the
        // ID and HashMap iteration order cannot change the result; an ID starting 46001 matches
        // only that key. An ID that matches no key gets the same fallback label as an empty one.
        for (Map.Entry<String, String> _item : sCarrierMap.entrySet()) {
            if (operator.startsWith(_item.getKey())) {
                return _item.getValue();
            }
        }
        return "其他";
    }

    /**
     * 获取android id值
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        // Stays empty if the lookup throws; the secure setting itself may also return null, so
        // callers check both cases.
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }

}
