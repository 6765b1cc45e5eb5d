/*
 * Describes one classroom participant by name, mobile, role and socket id. The uid is not stored
 * but recomputed from the mobile on every call. Equality and hashing use mobile, role and socketId
 * together, so the same person reconnecting with a new socket id counts as a different user in
 * sets and maps.
 */
package com.cyvozo.media.base;

import java.util.Objects;

/**
 * A user of the class (teacher, student, seller, watcher) known to the media engine; the uid is derived from the mobile.
 */
public class ZMMediaUser {
    private String name;
    private String mobile;
    private String role;
    private String socketId;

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

    /**
     * Recomputed on each call, so changing the mobile changes the uid at once.
     */
    public String getUid() {
        return ZMMediaHelper.getUidByPhoneNumberStr(mobile, true, "");
    }

    public boolean isTeacher() {
        // The constant comes first, so a null role gives false instead of throwing.
        return ZMMediaConst.ROLE_TEACHER.equals(role);
    }

    public boolean isSeller() {
        return ZMMediaConst.ROLE_SELLER.equals(role);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ZMMediaUser)) return false;
        ZMMediaUser that = (ZMMediaUser) o;
        // Name is left out: two users differing only in name are equal.
        return Objects.equals(mobile, that.mobile) && Objects.equals(role, that.role) && Objects.equals(socketId, that.socketId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps equal users in the same hash
        // bucket.
        return Objects.hash(mobile, role, socketId);
    }

    @Override
    public String toString() {
        return "ZMMediaUser{name=" + name + ", mobile=" + mobile + ", role=" + role + ", socketId=" + socketId + "}";
    }
}
