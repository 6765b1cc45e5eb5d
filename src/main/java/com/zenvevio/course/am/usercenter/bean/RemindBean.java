/*
 * Holds an id and a flag saying whether a reminder is switched on, with a getter and setter for
 * each.
 */
package com.zenvevio.course.am.usercenter.bean;

public class RemindBean {
    /**
     * Package-private, so other classes in this package can read these fields directly without the
     * accessors.
     */
    int id;
    boolean openRemind;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isOpenRemind() {
        return openRemind;
    }

    public void setOpenRemind(boolean openRemind) {
        this.openRemind = openRemind;
    }

    @Override
    public String toString() {
        return "RemindBean{" +
                "id=" + id +
                ", openRemind=" + openRemind +
                '}';
    }
}
