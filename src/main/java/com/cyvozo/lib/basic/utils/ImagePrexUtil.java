package com.cyvozo.lib.basic.utils;

import android.text.TextUtils;

/**
 * Completes image addresses given by the server: "" for none, "https:" before a
 * protocol-relative address ("//host/a.png"); other addresses and local paths stay as they are.
 */
public class ImagePrexUtil {

    public static String ImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
