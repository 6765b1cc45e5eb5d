/*
 * Plain public pair of a user's role and name for a connection event.
 */
package com.zenvevio.lib.whiteboard.bean;

public class UserConnectionBean {
    public String role;//角色
    public String name;
}
