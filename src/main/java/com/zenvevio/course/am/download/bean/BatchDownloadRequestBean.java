/*
 * Carries the query parameters for a batch download request: paging, subject, year and month
 * filters, lesson ids, type, key point and three options. It is built only through the nested
 * Builder, whose build copies every builder field into a new bean with no setters. Two option
 * flags default to true. exclusionCourseMode stays null unless set, and it has no getter. The
 * lesson id list is stored by reference, so later changes to the caller's list show in the bean.
 */
package com.zenvevio.course.am.download.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

import java.util.ArrayList;

public class BatchDownloadRequestBean extends BaseRequestBean {

    private int pageNo;
    private int pageSize;
    private String subject;
    private String year;
    private String month;
    private ArrayList<Long> lessonIdList;
    private int type;
    private String keyPoint;
    /**
     * Boxed so it can stay null when setExclusionCourseMode is never called; the builder's int
     * setter autoboxes into it.
     */
    private Integer exclusionCourseMode;
    private boolean fileUrlSelect;
    private boolean courseDocSelect;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSubject() {
        return subject;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public ArrayList<Long> getLessonIdList() {
        return lessonIdList;
    }

    public int getType() {
        return type;
    }

    public String getKeyPoint() {
        return keyPoint;
    }

    /**
     * Reachable only from Builder.build. Each field is copied once, with the list copied as a
     * reference.
     */
    private BatchDownloadRequestBean(Builder builder) {
        pageNo = builder.pageNo;
        pageSize = builder.pageSize;
        subject = builder.subject;
        year = builder.year;
        month = builder.month;
        lessonIdList = builder.lessonIdList;
        keyPoint = builder.keyPoint;
        type = builder.type;
        fileUrlSelect = builder.fileUrlSelect;
        courseDocSelect = builder.courseDocSelect;
        exclusionCourseMode = builder.exclusionCourseMode;
    }

    public boolean isFileUrlSelect() {
        return fileUrlSelect;
    }

    public boolean isCourseDocSelect() {
        return courseDocSelect;
    }

    public static class Builder {
        /**
         * The numeric fields default to 0 when their setters are not called.
         */
        private int pageNo;
        private int pageSize;
        private String subject;
        private String year;
        private String month;
        private ArrayList<Long> lessonIdList;
        private int type;
        private String keyPoint;
        /**
         * Both flags are true unless a caller sets them false explicitly.
         */
        private boolean fileUrlSelect = true;
        private boolean courseDocSelect = true;
        private Integer exclusionCourseMode;

        public Builder setExclusionCourseMode(int exclusionCourseMode) {
            this.exclusionCourseMode = exclusionCourseMode;
            return this;
        }

        public Builder setPageNo(int pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setYear(String year) {
            this.year = year;
            return this;
        }

        public Builder setMonth(String month) {
            this.month = month;
            return this;
        }

        public Builder setLessonIdList(ArrayList<Long> lessonIdList) {
            this.lessonIdList = lessonIdList;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setKeyPoint(String keyPoint) {
            this.keyPoint = keyPoint;
            return this;
        }

        public Builder setFileUrlSelect(boolean fileUrlSelect) {
            this.fileUrlSelect = fileUrlSelect;
            return this;
        }

        public Builder setCourseDocSelect(boolean courseDocSelect) {
            this.courseDocSelect = courseDocSelect;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current values, so one builder can produce
         * several requests.
         */
        public BatchDownloadRequestBean build() {
            return new BatchDownloadRequestBean(this);
        }
    }
}
