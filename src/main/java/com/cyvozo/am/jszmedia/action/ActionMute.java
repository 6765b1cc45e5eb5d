/*
 * Gson target holding one int read from the JSON key mute; it stays 0 when the key is absent.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

/**
 * 是否静音
 */
public class ActionMute {

    @SerializedName("mute")
    public int mute;
}
