/*
 * Gson target holding one string from the camelCase JSON key lessonUid.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionUploadLog {

    @SerializedName("lessonUid")
    public String lessonUid;
}
