/*
 * Gson target holding two ints, read from the all-lower-case keys soundid and play.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionPlayPauseEffect {

    @SerializedName("soundid")
    public int soundId;

    @SerializedName("play")
    public int play;
}
