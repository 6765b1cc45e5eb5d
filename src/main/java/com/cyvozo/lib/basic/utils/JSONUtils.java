package com.cyvozo.lib.basic.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class JSONUtils {

    /**
     * The string under key of the JSON object text; defaultValue when the text is empty, not
     * JSON, or has no such key.
     */
    public static String getString(String jsonData, String key, String defaultValue) {
        if (TextUtils.isEmpty(jsonData)) {
            return defaultValue;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            return jsonObject.has(key) ? jsonObject.getString(key) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
