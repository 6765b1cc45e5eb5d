/*
 * Gson target for a join request. Snake_case JSON keys such as channel_name, lesson_type and
 * bu_class_type map to camelCase fields. The user_info object is read into the nested UserInfo.
 * Missing string or object keys leave null, and a missing viewid leaves 0.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionJoinChannel {

    @SerializedName("token")
    public String token;
    @SerializedName("channel_name")
    public String channelName;
    @SerializedName("viewid")
    public int viewId;
    @SerializedName("appid")
    public String appid;
    @SerializedName("lesson_type")
    public String lessonType;
    @SerializedName("class_type")
    public String classType;
    @SerializedName("bu_type")
    public String buType;
    @SerializedName("bu_class_type")
    public String buClassType;
    @SerializedName("user_info")
    public UserInfo userInfo;
    @SerializedName("roomid")
    public String roomid;

    /**
     * Filled from the nested user_info object. Its three keys, uid, role and phone, are all
     * strings.
     */
    public static class UserInfo {
        @SerializedName("uid")
        public String uid;
        @SerializedName("role")
        public String role;
        @SerializedName("phone")
        public String phone;
    }

}
