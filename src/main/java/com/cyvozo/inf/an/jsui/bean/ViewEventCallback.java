/*
 * Holds one native view event on its way to JS. There are only setters, so its contents leave by
 * serialization, and unset fields stay null.
 */
package com.cyvozo.inf.an.jsui.bean;

/**
 * An event that native views report to JS (drag begin/end, leave_room), with the view's frame.
 */
public class ViewEventCallback {

    private String type;
    private String id;
    /**
     * Left null for events that report no state, such as leave_room.
     */
    private String state;
    private JsUIFrameInfo frame;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setFrame(JsUIFrameInfo frame) {
        this.frame = frame;
    }
}
