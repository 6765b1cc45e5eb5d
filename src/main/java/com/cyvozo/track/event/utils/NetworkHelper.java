/*
 * Reports the device's connection type, connectivity and mobile carrier, using the context held by
 * ZMTrackerConfig or one passed in. networkType computes a label ("WIFI", "5G", "4G", "3G", "2G"
 * or "NULL"), stores it in curNetworkType and clears networkHasChg. A callback registered by
 * regNetworkConnectionChangeObservable sets networkHasChg again whenever a network becomes
 * available or is lost, so the stored label is reused only between such events. Permission checks
 * go through checkHasPermission, and failures become fallback values instead of exceptions.
 */
package com.cyvozo.track.event.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cyvozo.track.event.ZMTrackerConfig;

import java.util.HashMap;
import java.util.Map;

public class NetworkHelper {

    /**
     * Last label computed by networkType; it starts as "NULL" and is returned directly while the
     * cache is in use.
     */
    private static String curNetworkType = "NULL";

    /**
     * Starts true so the first networkType call queries the system. networkType clears it, and the
     * network callback sets it on each change.
     */
    public static boolean networkHasChg = true ;

    /**
     * True once regNetworkConnectionChangeObservable has registered the callback that resets
     * networkHasChg.
     */
    private static boolean networkCallbackRegistered = false ;

    /**
     * 运营商和运营商名称的映射map
     */
    private static final Map<String, String> sCarrierMap;
    static {
        // Every key has five characters and all are distinct, so at most one is a prefix of a
        // given subscriber ID, and HashMap iteration order cannot change the result.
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
     * Any exception from the check counts as not granted.
     */
    private static boolean checkHasPermission(Context context, String permission) {
        int result = 0;
        try {
            result = ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            return false;  // 有问题就返回无权限
        }
        return result == PackageManager.PERMISSION_GRANTED ;
    }

    public static String networkType() {
        try {
            Context appContext = ZMTrackerConfig.getInstance().getContext();

            // Without ACCESS_NETWORK_STATE this returns "NULL" and leaves curNetworkType and
            // networkHasChg untouched.
            if (!checkHasPermission(appContext, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return "NULL";
            }

            int SDK_INT = Build.VERSION.SDK_INT;
            // The cache is used only on API 21+ once regNetworkConnectionChangeObservable has
            // registered the callback that resets networkHasChg; otherwise every call re-queries.
            if(SDK_INT >= Build.VERSION_CODES.LOLLIPOP && networkCallbackRegistered && !networkHasChg){
                // 网络未变化，使用上次缓存值
                return curNetworkType ;
            }

            // Cleared before querying, so the label computed below is what later calls reuse until
            // the callback reports a change.
            networkHasChg = false ;
            // WIFI
            ConnectivityManager
                    cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // Wi-Fi is checked first, so a device connected or connecting on Wi-Fi reports
                // "WIFI" even when mobile data is also up.
                NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (ni != null && ni.isConnectedOrConnecting()) {
                    curNetworkType = "WIFI";
                    return "WIFI" ;
                }
            }

            TelephonyManager tm =
                    (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // A null TelephonyManager throws here, and the catch returns "UNKNOWN".
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    curNetworkType = "5G";
                    break;

                // IWLAN falls through to the LTE case and reports "4G".
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case TelephonyManager.NETWORK_TYPE_LTE: // LTE
                    curNetworkType = "4G";
                    break;

                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // EVDO网络
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    curNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    curNetworkType = "2G";
                    break;

                // Any type not listed, including an unknown one, stores and returns "NULL".
                default:
                    curNetworkType = "NULL";
                    break;
            }

            return curNetworkType ;
        } catch (Throwable ignore) {
            return "UNKNOWN";
        }
    }

    /**
     * Returns false for a null context, for no active network, or on any exception; otherwise
     * returns isAvailable() of the active network.
     */
    public static boolean isNetworkConnected() {
        boolean result = false ;

        try {
            Context context = ZMTrackerConfig.getInstance().getContext();
            if (context == null) {
                return result ;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null){
                result = networkInfo.isAvailable();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return result ;
    }

    /**
     * 获取运营商名称
     */
    @SuppressLint("MissingPermission")
    public static String getCarrier(Context context) {
        try {
            try {
                // Returns null without READ_PHONE_STATE, for an empty subscriber ID, or on any
                // exception; otherwise returns a carrier name or the fallback label.
                if(!checkHasPermission(context ,android.Manifest.permission.READ_PHONE_STATE)){
                    return null ;
                }

                TelephonyManager
                        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String subscriberId = telephonyManager.getSubscriberId();
                    if (!TextUtils.isEmpty(subscriberId)) {
                        // Matching is by prefix: "460011234567890" starts with key "46001" and
                        // returns that key's name.
                        return operatorToCarrier(subscriberId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input, or an ID that starts with no key, returns the same fallback label.
     */
    private static String operatorToCarrier(String operator) {
        if(TextUtils.isEmpty(operator)){
            return "其他";
        }
        for (Map.Entry<String, String> entry : sCarrierMap.entrySet()) {
            if (operator.startsWith(entry.getKey())){
                return entry.getValue();
            }
        }
        return "其他";
    }

    public static void regNetworkConnectionChangeObservable(Context context){
        // Both CHANGE_NETWORK_STATE and WRITE_SETTINGS are required. If either is missing, or the
        // release string is exactly "6.0", nothing is registered and networkType re-queries on
        // every call.
        if(!checkHasPermission(context ,Manifest.permission.CHANGE_NETWORK_STATE)){
            return ;
        }

        if(!checkHasPermission(context ,Manifest.permission.WRITE_SETTINGS)){
            return ;
        }

        if("6.0".equals(Build.VERSION.RELEASE)){
            return ;
        }

        int SDK_INT = Build.VERSION.SDK_INT;
        if(SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest request = new NetworkRequest.Builder().build();

            // Each call to this method registers another callback with requestNetwork.
            connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // Availability and loss both only mark the cache stale; the next networkType
                    // call recomputes the label.
                    networkHasChg = true ;                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    networkHasChg = true ;
                }
            });
            // Set only after requestNetwork returns, so if that call throws, the cache stays
            // disabled.
            networkCallbackRegistered = true ;
        }
    }
}
