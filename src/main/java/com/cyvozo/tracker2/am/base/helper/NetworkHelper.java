/*
 * Reports connectivity for the tracker: whether a network is up, a coarse network type label, and
 * the device's public IP as returned by a gateway call. The context comes from the ZMTracker
 * singleton, so isNetworkConnected and networkType give false and "-" until it has one.
 * networkType caches its label in static fields and only queries again when networkHasChg is set,
 * which the callback registered by regNetworkConnectionChangeObservable does on each network gain
 * or loss. updateDeviceNetworkOfIP fills networkIP asynchronously, and getNetworkIP returns the
 * last stored value.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.model.TrackerResponseOfDeviceIP;
import com.cyvozo.tracker2.am.base.model.TrackerRetrofitApiWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkHelper {

    /**
     * Starts true so the first networkType call always queries; the network callback sets it, and
     * each query clears it at the start.
     */
    public static boolean networkHasChg = true;
    /**
     * True once regNetworkConnectionChangeObservable has registered the callback that resets
     * networkHasChg; until then networkType() queries every time.
     */
    private static boolean networkCallbackRegistered = false;
    /**
     * Last label computed by networkType, returned unchanged while the cache is valid.
     */
    private static String curNetworkType = "-";
    /**
     * Empty until a successful IP response arrives; a failed request leaves it unchanged.
     */
    private static String networkIP = "";

    /**
     * is network connected
     *
     * @return true is connected else false
     */
    public static boolean isNetworkConnected() {
        // Looks only at the active network; a missing context, manager or active network, or any
        // exception, gives false.
        try {
            Context context = ZMTracker.getInstance().getContext();
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null) {
                        return info.isAvailable();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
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
     * get network type info (2G, 3G, 4G or WIFI)
     *
     * @return current network type
     */
    public static String networkType() {
        Context context = ZMTracker.getInstance().getContext();
        if (context == null) {
            return "-";
        }
        // Without ACCESS_NETWORK_STATE the result is "-" and the cached label is left untouched.
        if (!checkHasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return "-";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cache is used only on API 21+ and only after the callback has been registered;
            // otherwise every call queries the system again.
            if (networkCallbackRegistered && !networkHasChg) {
                return curNetworkType;
            }
        }
        // Cleared before the query, so a network change reported during the query sets it again
        // and forces the next call to query once more.
        networkHasChg = false;
        //wifi
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Wi-Fi takes precedence over mobile: a Wi-Fi network that is connected or still
            // connecting returns WIFI even when mobile data is also up.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                if (networkInfo.isConnectedOrConnecting()) {
                    curNetworkType = "WIFI";
                    return curNetworkType;
                }
            }
        }
        //mobile information
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The mobile type is read even when there is no mobile connection. LTE gives 4G and HSPA
        // gives 3G; any type not listed below, including unknown, maps to "-".
        int type = telephonyManager.getNetworkType();
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_EDGE: // 2g
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                curNetworkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS: // 3g
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                curNetworkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE: // 4g
                curNetworkType = "4G";
                break;
            default:
                curNetworkType = "-";
                break;
        }
        return curNetworkType;
    }

    /**
     * get ip data
     *
     * @return
     */
    public static String getNetworkIP() {
        return networkIP;
    }

    /**
     * update user ip
     */
    public static void updateDeviceNetworkOfIP() {
        // getDeviceIp returns null until TrackerRetrofitManager.init has run, and then this method
        // does nothing. The Call from this first getDeviceIp call is only null-checked; the second
        // call builds the request that is actually sent.
        if (TrackerRetrofitApiWrapper.getDeviceIp() == null) {
            return;
        }
        TrackerRetrofitApiWrapper.getDeviceIp().enqueue(new Callback<TrackerResponseOfDeviceIP>() {
            @Override
            public void onResponse(Call<TrackerResponseOfDeviceIP> call, Response<TrackerResponseOfDeviceIP> response) {
                if (response != null) {
                    TrackerResponseOfDeviceIP deviceIP = response.body();
                    // Only a body whose code is "0" counts as success; clientIp is stored as
                    // given, so a null clientIp makes getNetworkIP return null.
                    if (deviceIP != null && "0".equals(deviceIP.code)) {
                        TrackerResponseOfDeviceIP.DeviceIP data = deviceIP.data;
                        if (data != null) {
                            networkIP = data.clientIp;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TrackerResponseOfDeviceIP> call, Throwable t) {
                // A failed request leaves networkIP at its previous value.
                t.printStackTrace();
            }
        });
    }

    /**
     * observe network
     *
     * @param context
     */
    public static void regNetworkConnectionChangeObservable(Context context) {
        // Returns without registering unless both CHANGE_NETWORK_STATE and the write-settings
        // permission are held (Settings.System.canWrite on API 23+); in that case networkType
        // keeps querying on every call.
        if (!checkHasPermission(context, Manifest.permission.CHANGE_NETWORK_STATE)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? !Settings.System.canWrite(context)
                : !checkHasPermission(context, Manifest.permission.WRITE_SETTINGS)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //监听网络状态
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A default NetworkRequest matches any network, so gaining or losing any network marks
            // the cached type as stale.
            cm.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    //wifi连接成功
                    networkHasChg = true;
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    //wifi断开
                    networkHasChg = true;
                }
            });
            // Set only after requestNetwork returns, so if that call throws the cache stays
            // disabled.
            networkCallbackRegistered = true;
        }
    }

}
