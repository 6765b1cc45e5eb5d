/*
 * Carries one int code through EventBusHelper; LessonGameFragment posts it with code 0 when its
 * back label is tapped.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * EventBus event: the in-class game page is closed, back to the class.
 */
public class LessonGameBackEvent {
    private int code;

    public LessonGameBackEvent() {
    }

    public LessonGameBackEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
