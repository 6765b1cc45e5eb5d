/*
 * Event object carrying one int code. The no-argument constructor leaves code at 0, outside the
 * two documented values.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * EventBus event of the in-class game: 1 = open it, 2 = its time ran out.
 */
public class LessonGameEvent {
    private int code;

    public LessonGameEvent() {
    }

    public LessonGameEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
