/*
 * Carries the uid of the lesson whose thaw failed; uid stays null until setUid.
 */
package com.zenvevio.course.am.download.event;

/**
 * Desc:解冻失败
 */

public class ThawErrorEvent {
    String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
