/*
 * Carries the lesson end time as an unparsed string, echoed by toString.
 */
package com.zenvevio.lib.whiteboard.bean;

public class LessonEndBean {
    public String endtime;//下课时间;

    @Override
    public String toString() {
        return "LessonEndBean " +
                "endtime=" + endtime;
    }
}
