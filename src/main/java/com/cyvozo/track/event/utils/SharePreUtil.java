/*
 * Reads, writes and removes string values in the private SharedPreferences file "device", through
 * one lazily created instance. Each method returns quietly on a null context and prints any
 * exception instead of throwing it.
 */
package com.cyvozo.track.event.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharepre帮助类
 *
 */
public class SharePreUtil {

    private static final String sp_file_name = "device";

    public static final String TEMP_SESSION_BG = "TEMP_SESSION_BG";

    /**
     * The holder class loads on the first getInstance call, so class initialisation creates the
     * single instance lazily and only once.
     */
    private static class SharePreInstance{
        private static final SharePreUtil instance = new SharePreUtil();
    }

    public static SharePreUtil getInstance() {
        return SharePreInstance.instance;
    }

    public void setValue(Context context, String key, String value){

        if(context == null){
            return;
        }

        try {
            SharedPreferences preferences = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
            // apply() updates memory at once and writes to disk asynchronously, so a following
            // getValue already sees the value.
            preferences.edit().putString(key, value).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getValue(Context context, String key, String def){

        if(context == null){
            // A null context yields "" rather than def. A missing key yields def, and an exception
            // yields "".
            return "";
        }

        String value = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
            value = preferences.getString(key, def);
        }catch (Exception e){
            e.printStackTrace();
        }

        return value;
    }

    public void remove(Context context, String key){

        if(context == null){
            return;
        }

        try {
            SharedPreferences preferences = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
            preferences.edit().remove(key).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
