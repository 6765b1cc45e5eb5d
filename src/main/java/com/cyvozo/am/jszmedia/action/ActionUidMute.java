/*
 * Gson target that pairs a uid string with an int read from the key mute.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionUidMute {

    @SerializedName("uid")
    public String uid;

    @SerializedName("mute")
    public int mute;


}
