/*
 * Builds and edits JSON arrays of user objects, with mobile as the identity key, and builds flat
 * JSON objects for tracking and user info. UserInfoBuilder produces objects with a mobile entry,
 * which addUserArray and removeUserArray match on. The helpers swallow JSONException by printing
 * the stack trace. A null array is treated as empty, and null inputs return early instead of
 * throwing.
 */
package com.zenvevio.lib.zml.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZmlDocUtils {

    /**
     * 获取usersArray
     *
     * @param objects 用户集合
     * @return 返回JsonArray
     */
    public static JSONArray getUserArray(JSONObject... objects) {
        JSONArray array = new JSONArray();
        // A null varargs array, as in getUserArray((JSONObject[]) null), yields an empty array
        // rather than throwing.
        if (objects == null) {
            return array;
        }
        for (JSONObject object : objects) {
            array.put(object);
        }
        return array;
    }

    /**
     * 根据mobile增加用户，mobile已存在时不重复添加
     *
     * @return JSONArray
     */
    public static JSONArray addUserArray(JSONArray array, JSONObject object) {
        if (array == null) {
            array = new JSONArray();
        }
        if (object == null) {
            return array;
        }

        // Appends to the caller's array in place and returns that same reference, except when it
        // was null and a new array was made.
        try {
            for (int i = 0; i < array.length(); i++) {
                // Any element that is not a JSONObject stops the scan, and the array comes back
                // with nothing added.
                if (!(array.get(i) instanceof JSONObject)) {
                    return array;
                }
                JSONObject json = (JSONObject) array.get(i);
                // This is a duplicate only if both objects have mobile and the values are equal by
                // Object.equals. With {mobile:"1"} already present, adding {mobile:"1"} changes
                // nothing, while {mobile:"2"} is appended and gives length 2. A String "1" and an
                // Integer 1 do not count as equal.
                if (json.has("mobile") && object.has("mobile") && json.get("mobile").equals(object.get("mobile"))) {
                    return array;
                }
            }
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * 根据mobile删除JSONArray 里面的对象
     *
     * @return JSONArray
     */
    public static JSONArray removeUserArray(JSONArray array, String mobile) {
        if (array == null) {
            array = new JSONArray();
        }
        if (mobile == null) {
            return array;
        }

        // The result is a new array, so the input is never changed.
        JSONArray newArray = new JSONArray();
        try {
            for (int i = 0; i < array.length(); i++) {
                // A non-JSONObject element returns the original, unfiltered array instead of the
                // partial result.
                if (!(array.get(i) instanceof JSONObject)) {
                    return array;
                }
                JSONObject json = (JSONObject) array.get(i);
                // Entries without mobile are always kept. Removing "1" from
                // [{mobile:"1"},{mobile:"2"},{name:"x"}] gives [{mobile:"2"},{name:"x"}].
                // String.equals fails on a non-String mobile, so a numeric 1 is not removed for
                // "1".
                if (!json.has("mobile") || !mobile.equals(json.get("mobile"))) {
                    newArray.put(json);
                }
            }

        } catch (JSONException e) {
            // On an exception the partly filled new array is returned.
            e.printStackTrace();
        }
        return newArray;
    }

    /**
     * 埋点字段构造
     */
    public static class TrackInfoBuilder {
        /**
         * Every field starts as an empty string, so build emits all twelve keys even when no
         * setter was called.
         */
        private String appId = "";
        private String appVersion = "";
        private String deviceId = "";
        private String userId = "";
        private String sessionId = "";

        private String lessonUid = "";
        private String courseId = "";
        private String courseType = "";
        private String courseBu = "";

        private String coursewareName = "";
        private String courseContent = "";

        private String courseContentId = "";


        public TrackInfoBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TrackInfoBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public TrackInfoBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public TrackInfoBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public TrackInfoBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public TrackInfoBuilder setLessonUid(String lessonUid) {
            this.lessonUid = lessonUid;
            return this;
        }

        public TrackInfoBuilder setCourseId(String courseId) {
            this.courseId = courseId;
            return this;
        }

        public TrackInfoBuilder setCourseType(String courseType) {
            this.courseType = courseType;
            return this;
        }

        public TrackInfoBuilder setCourseBu(String courseBu) {
            this.courseBu = courseBu;
            return this;
        }

        public TrackInfoBuilder setCoursewareName(String coursewareName) {
            this.coursewareName = coursewareName;
            return this;
        }

        public TrackInfoBuilder setCourseContent(String courseContent) {
            this.courseContent = courseContent;
            return this;
        }

        public TrackInfoBuilder setCourseContentId(String courseContentId) {
            this.courseContentId = courseContentId;
            return this;
        }

        /**
         * Each call returns a new JSONObject, so one builder can produce several snapshots. A
         * field set to null is dropped from the output, because org.json's put with a null value
         * removes the key.
         */
        public JSONObject build() {
            JSONObject info = new JSONObject();
            try {
                info.put("appId", appId);
                info.put("appVersion", appVersion);
                info.put("deviceId", deviceId);
                info.put("userId", userId);
                info.put("sessionId", sessionId);

                info.put("lessonUid", lessonUid);
                info.put("courseId", courseId);
                info.put("courseType", courseType);
                info.put("courseBu", courseBu);
                info.put("coursewareName", coursewareName);
                info.put("courseContent", courseContent);
                info.put("courseContentId", courseContentId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info;
        }
    }

    /**
     * 用户信息构造
     */
    public static class UserInfoBuilder {
        /**
         * Every field defaults to an empty string, so an unset mobile becomes "". Users built that
         * way all have equal mobiles, and addUserArray treats them as duplicates.
         */
        private String id = "";
        private String name = "";
        private String avatar = "";
        private String grade = "";
        private String mobile = "";
        private String role = "";

        public UserInfoBuilder() {

        }

        public UserInfoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public UserInfoBuilder setRole(String role) {
            this.role = role;
            return this;
        }

        public UserInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public UserInfoBuilder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public UserInfoBuilder setGrade(String grade) {
            this.grade = grade;
            return this;
        }

        public UserInfoBuilder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }


        /**
         * Makes a new object with the six keys each time. A null field value leaves its key out,
         * which addUserArray then treats as having no mobile.
         */
        public JSONObject build() {
            JSONObject user = new JSONObject();
            try {
                user.put("id", id);
                user.put("name", name);
                user.put("avatar", avatar);
                user.put("grade", grade);
                user.put("mobile", mobile);
                user.put("role", role);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return user;
        }
    }
}
