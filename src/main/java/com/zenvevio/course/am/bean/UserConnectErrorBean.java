/*
 * Carries one message string, set by the one-argument constructor or by setInfo. The no-argument
 * constructor leaves it null.
 */
package com.zenvevio.course.am.bean;

/**
 * Joining the class socket failed: the message to show.
 */
public class UserConnectErrorBean {
    private String info;

    public UserConnectErrorBean() {
    }

    public UserConnectErrorBean(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
