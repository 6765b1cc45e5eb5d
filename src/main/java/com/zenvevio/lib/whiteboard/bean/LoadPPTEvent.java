/*
 * Event naming one slide by its uid; the uid is given at construction and can be replaced through
 * the setter.
 */
package com.zenvevio.lib.whiteboard.bean;

public class LoadPPTEvent {

    private String slideUid;

    public LoadPPTEvent(String slideUid) {
        this.slideUid = slideUid;
    }

    public String getSlideUid() {
        return slideUid;
    }

    public void setSlideUid(String slideUid) {
        this.slideUid = slideUid;
    }
}
