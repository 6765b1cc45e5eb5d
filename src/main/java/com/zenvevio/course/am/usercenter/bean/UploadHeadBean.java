package com.zenvevio.course.am.usercenter.bean;

/**
 * Answer of the avatar upload (a whole envelope; code "1" = success): the new avatar's URL.
 */
public class UploadHeadBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatarUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
