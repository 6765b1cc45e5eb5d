/*
 * Plain public pair of a user's role and name for a disconnection event.
 */
package com.zenvevio.lib.whiteboard.bean;

public class UserDisconnectionBean {
    public String role;//角色
    public String name;
}
