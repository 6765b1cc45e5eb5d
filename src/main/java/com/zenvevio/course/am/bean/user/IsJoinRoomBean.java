/*
 * Holds the id, name, mobile, role and socketId of one room member, with plain getters and
 * setters. Every field is null until set.
 */
package com.zenvevio.course.am.bean.user;

/**
 * A user who joined or left the room ("user join room" / "user leave room").
 */
public class IsJoinRoomBean {
    private String id;
    private String name;
    private String mobile;
    private String role;
    private String socketId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    @Override
    public String toString() {
        // Prints only id, mobile and role, leaving out name and socketId. Note that the mobile
        // number is printed.
        return "IsJoinRoomBean{id=" + id + ", mobile=" + mobile + ", role=" + role + "}";
    }
}
