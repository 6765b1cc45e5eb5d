/*
 * Gson target for a file path string plus three ints read from the keys loopback, replace and
 * cycle. Any int whose key is missing stays 0.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionStartAudioMixing {

    @SerializedName("filePath")
    public String filePath;
    @SerializedName("loopback")
    public int loopback;
    @SerializedName("replace")
    public int replace;
    @SerializedName("cycle")
    public int cycle;

}
