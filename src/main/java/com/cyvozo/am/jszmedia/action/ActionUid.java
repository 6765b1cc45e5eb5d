/*
 * Gson target holding one string from the JSON key uid, which is null when the key is absent.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionUid {

    @SerializedName("uid")
    public String uid;
}
