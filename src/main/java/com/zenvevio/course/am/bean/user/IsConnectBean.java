/*
 * Describes one connected user: identity (name, mobile, userId, realName), role, socket id, client
 * version, profile (grade, headImage) and session credentials. Every field has a getter and a
 * setter. isTeacher and isSeller classify the role by exact text, and toString prints only a few
 * fields.
 */
package com.zenvevio.course.am.bean.user;

/**
 * A user who connected to the class socket ("user connect"): who, with which role and socket id.
 */
public class IsConnectBean {
    private String name;
    private String mobile;
    private String role;
    private String roleName;
    private String socketId;
    private String clientVersion;
    private String userId;
    private String realName;
    private String grade;
    private String headImage;
    /**
     * Held in plain text, like sessionId, on an object whose setters any caller can use.
     */
    private String accessToken;
    private String sessionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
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

    /**
     * Exact, case-sensitive match, so "Teacher" gives false. A null role gives false and does not
     * throw, because the constant is the receiver of equals.
     */
    public boolean isTeacher() {
        return "teacher".equals(role);
    }

    /**
     * Same rule as isTeacher: "seller" only, with null giving false.
     */
    public boolean isSeller() {
        return "seller".equals(role);
    }

    @Override
    public String toString() {
        // Prints only name, mobile, role and socketId. The other eight fields, including
        // accessToken and sessionId, are not printed.
        return "IsConnectBean{name=" + name + ", mobile=" + mobile + ", role=" + role + ", socketId=" + socketId + "}";
    }
}
