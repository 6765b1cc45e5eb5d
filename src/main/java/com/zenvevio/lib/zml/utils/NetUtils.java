/*
 * Turns the connection state from NetworkUtils into one of a few fixed names. getNetworkTypeName
 * does the work and fetchNetType and addCommonUA reuse it, so the user agent and the handler
 * always report the same value.
 */
package com.zenvevio.lib.zml.utils;

import android.content.Context;

import com.cyvozo.lib.basic.utils.NetworkUtils;

/**
 * Network type as the web pages get it, in the user agent and through the getNetType handler.
 */
public class NetUtils {

    public static final String NET_NONE = "NONE";
    public static final String NET_UNKNOWN = "UNKNOWN";

    /**
     * "WIFI", "5G", "4G", "3G", "2G", "NONE" without a connection, else "UNKNOWN".
     */
    public static String getNetworkTypeName(Context context) {
        if (context == null) {
            return NET_UNKNOWN;
        }
        try {
            if (!NetworkUtils.isNetworkConnected(context)) {
                return NET_NONE;
            }
            String type = NetworkUtils.getNetworkTypeByStr(context);
            // Any name ending in G passes through unchanged, so "4G" comes back as is. A null type
            // throws inside the try and, like any other failure, ends as UNKNOWN.
            if ("WIFI".equals(type) || type.endsWith("G")) {
                return type;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NET_UNKNOWN;
    }

    public static String fetchNetType(Context context) {
        return getNetworkTypeName(context);
    }

    /**
     * The suffix the bridge web views add to their user agent; it carries the marker
     * "Android Zenvevio NetType" they check before adding it.
     */
    public static String addCommonUA(Context context) {
        // With Wi-Fi the result ends in "NetType/WIFI"; the leading space keeps it apart from the
        // existing agent text.
        return " Android Zenvevio NetType/" + getNetworkTypeName(context);
    }
}
