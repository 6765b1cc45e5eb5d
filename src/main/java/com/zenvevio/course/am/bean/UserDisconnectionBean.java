package com.zenvevio.course.am.bean;

/**
 * <p>
 * 用户断开连接
 */
public class UserDisconnectionBean {
    /**
     * Holds the role label as display text.
     */
    public String role;//角色中文
    public String name;//名字
}
