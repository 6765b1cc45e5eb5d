/*
 * Read-only holder of a login answer. It carries identity and session (userid, sessionid,
 * accessToken), profile fields (realName, headImage, grade, stuId), and the flags that decide the
 * next step. There are no setters, so app code cannot change it once built.
 */
package com.zenvevio.course.am.bean.login;

/**
 * Data of the login answers (password, SMS code, one-click, auto login, registration).
 * type: "0" = account complete, "2" = complete the profile on the page at url, "3" = bind WeChat;
 * normal "0" = login from an unusual address (copyWriting is the warning text).
 * The mobile comes RSA-encrypted when needRSAMobile is true.
 */
public class LoginBean {

    private String userid;
    private String sessionid;
    private String accessToken;
    private String mobile;
    /**
     * False when the field is never filled, so the mobile is then taken as plain text.
     */
    private boolean needRSAMobile;
    private String realName;
    private String headImage;
    private String grade;
    private String stuId;
    private boolean firstLogin;
    /**
     * Text, not a number, so checks must compare strings such as "0" with equals.
     */
    private String type;
    private String url;
    /**
     * Also text. A null value (field absent) is not the same as "0", so comparing
     * "0".equals(normal) treats a missing field as a normal login.
     */
    private String normal;
    private String copyWriting;

    public String getUserid() {
        return userid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isNeedRSAMobile() {
        return needRSAMobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getGrade() {
        return grade;
    }

    public String getStuId() {
        return stuId;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getNormal() {
        return normal;
    }

    public String getCopyWriting() {
        return copyWriting;
    }
}
