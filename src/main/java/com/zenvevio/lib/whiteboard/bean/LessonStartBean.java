/*
 * Carries the lesson start time as an unparsed string, echoed by toString.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * 上课时间;
 */
public class LessonStartBean {
    public String begintime;

    @Override
    public String toString() {
        return "LessonStartBean " +
                "begintime=" + begintime;
    }
}
