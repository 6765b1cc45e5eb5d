/*
 * Process-wide singleton wrapping one shared Gson instance that turns objects into JSON strings.
 */
package com.cyvozo.media.base.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ZMMediaGsonHelper {

    private static volatile ZMMediaGsonHelper instance;

    private Gson gson;
    private ZMMediaGsonHelper() {
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    public String getJsonStr(Object object) {
        // Null gives "" rather than the "null" text Gson would write.
        if (object == null) {
            return "";
        } else {
            return gson.toJson(object);
        }
    }

    public static ZMMediaGsonHelper getInstance() {
        if (instance == null) {
            synchronized (ZMMediaGsonHelper.class) {
                if (instance == null) {
                    instance = new ZMMediaGsonHelper();
                }
            }
        }
        return instance;
    }
}
