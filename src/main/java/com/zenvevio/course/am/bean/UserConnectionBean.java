package com.zenvevio.course.am.bean;

/**
 * <p>
 *   用户连接bean
 */
public class UserConnectionBean {
    /**
     * Holds the role label as display text.
     */
    public String role;//角色中文
    public String name;//名字
}
