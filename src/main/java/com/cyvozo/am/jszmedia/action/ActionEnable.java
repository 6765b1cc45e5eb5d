/*
 * Gson target holding one int read from the JSON key enable; it stays 0 when the key is absent.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionEnable {

    @SerializedName("enable")
    public int enable;
}
