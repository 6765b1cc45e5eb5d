/*
 * Gson target for seven int video settings. Each is read from a JSON key of the same name, except
 * width.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionVideoParam {
    @SerializedName("orientationMode")
    public int orientationMode;
    @SerializedName("frameRate")
    public int frameRate;
    @SerializedName("bitRate")
    public int bitRate;
    /**
     * The JSON key width is read into this field, named uid, not into a width field.
     */
    @SerializedName("width")
    public int uid;
    @SerializedName("height")
    public int height;
    @SerializedName("profile")
    public int profile;
    @SerializedName("mirror")
    public int mirror;
}
