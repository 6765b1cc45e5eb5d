/*
 * Holder for one page of unpaid lessons; the lessons live in the nested DataEntity, whose paid
 * flag is its only field with a setter.
 */
package com.zenvevio.course.am.mycourses.bean;

import java.util.List;

/**
 * One page of the lessons not paid yet (CoursesUnpayBean's data): idx is the page, pageCount the
 * number of pages.
 */
public class CoursesUnpayDataBean {

    /**
     * idx is the page number of this response and pageCount the total number of pages.
     */
    private int idx;
    private int pageCount;
    private List<DataEntity> data;

    public int getIdx() {
        return idx;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String lessonId;
        private String subject;
        private String type;
        private long startTime;
        private long endTime;
        /**
         * The only field that can change after parsing: setIsPay updates it, and
         * CoursesUnpayViewHolder reads it to label the button and to disable it.
         */
        private boolean isPay;

        public String getLessonId() {
            return lessonId;
        }

        public String getSubject() {
            return subject;
        }

        public String getType() {
            return type;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isPay() {
            return isPay;
        }

        public void setIsPay(boolean isPay) {
            this.isPay = isPay;
        }
    }
}
