/*
 * Gson fills these public fields from the upload response's data object using each SerializedName
 * key; lessonId is read as an int.
 */
package com.cyvozo.portrait.classroom.uploadPic.bean;

import com.google.gson.annotations.SerializedName;

public class PortraitUploadPicBean {

    @SerializedName("url")
    public String url;
    @SerializedName("lessonUID")
    public String lessonUID;
    @SerializedName("slideHash")
    public String slideHash;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("lessonId")
    public int lessonId;

}
