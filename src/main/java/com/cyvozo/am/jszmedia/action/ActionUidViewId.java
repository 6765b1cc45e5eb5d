/*
 * Gson target that pairs a uid string with an int read from the key viewid.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionUidViewId {

    @SerializedName("uid")
    public String uid;

    @SerializedName("viewid")
    public int viewId;

}
