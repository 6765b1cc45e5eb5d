/*
 * Holds one room member from the join answer: ids, mobile, role, profile fields and session
 * credentials. There are plain getters and setters, and every field is null until set. Unlike
 * IsConnectBean it has no socketId, no name and no role helpers.
 */
package com.zenvevio.course.am.bean.user;

/**
 * A user in the room list of the "join" answer.
 */
public class UserJoinedBean {
    /**
     * id and userId are two separate fields, and nothing here keeps them in step.
     */
    private String id;
    private String mobile;
    /**
     * Plain text with no isTeacher-style helper, so callers must compare it with equals and deal
     * with null themselves.
     */
    private String role;
    private String userId;
    private String realName;
    private String grade;
    private String headImage;
    private String accessToken;
    private String sessionId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
