/*
 * Holds one playback report: the course id (cid), the lesson and position where the user stopped
 * (last), and the lessons visited (progress). The outer class has setters only, so it is filled in
 * and then handed on whole. LastBean pairs a lesson id with a position and is used both for the
 * single last entry and for each entry in the list.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.List;

/**
 * Body of RECORD_PLAY_LESSON: where the user stopped and every lesson visited.
 */
public class RecordLessonBean {
    private String cid;
    private LastBean last;
    private List<LastBean> progress;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setLast(LastBean last) {
        this.last = last;
    }

    public void setProgress(List<LastBean> progress) {
        this.progress = progress;
    }

    /**
     * A lesson and the position (ms).
     */
    public static class LastBean {
        private String lessonId;
        /**
         * A long, because an int of milliseconds would overflow after 2,147,483,647 ms, about 24.8
         * days.
         */
        private long duration;

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

    }
}
