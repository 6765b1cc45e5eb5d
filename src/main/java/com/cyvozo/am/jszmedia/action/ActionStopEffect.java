/*
 * Gson target holding one int read from the lower-case JSON key soundid.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionStopEffect {

    @SerializedName("soundid")
    public int soundId;
}
