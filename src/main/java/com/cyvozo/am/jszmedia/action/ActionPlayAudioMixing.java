/*
 * Gson target holding one int read from the JSON key play; it stays 0 when the key is absent.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionPlayAudioMixing {

    @SerializedName("play")
    public int play;
}
