/*
 * Holds one lesson uid; the setter returns this so it can be chained in a single expression.
 */
package com.cyvozo.media.base.tracker.model;

/**
 * Lesson information attached to the media events.
 */
public class ZMMediaTrackerLessonInfo {
    private String lessonUid;

    public String getLessonUid() {
        return lessonUid;
    }

    public ZMMediaTrackerLessonInfo setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
        return this;
    }
}
