/*
 * Builds a list request by staging values in a Builder. Callers chain setters, each of which
 * returns the same Builder, and then call build(), which passes the Builder to the private
 * constructor. The constructor copies all six values into a new bean, which exposes getters only.
 * All six are boxed types and stay null if never set.
 */
package com.zenvevio.course.am.afterwork.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

public class ExamListRequestBean extends BaseRequestBean {

    /**
     * Mutable staging area for the request. A single Builder can call build() more than once, and
     * each call takes a snapshot of its values at that moment.
     */
    public static class Builder {
        private String examInfoStatus;
        private String examSubject;
        private Integer month;
        private Integer pageIndex;
        private Integer pageSize;
        private Integer year;

        public Builder setExamInfoStatus(String examInfoStatus) {
            this.examInfoStatus = examInfoStatus;
            return this;
        }

        public Builder setExamSubject(String examSubject) {
            this.examSubject = examSubject;
            return this;
        }

        public Builder setMonth(Integer month) {
            this.month = month;
            return this;
        }

        public Builder setPageIndex(Integer pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }
        /**
         * Unboxes pageIndex to int, so it throws NullPointerException if setPageIndex was never
         * called or was given null.
         */
        public int getPageIndex() {
            return pageIndex;
        }

        public Builder setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setYear(Integer year) {
            this.year = year;
            return this;
        }

        public ExamListRequestBean build() {
            return new ExamListRequestBean(this);
        }
    }

    public String getExamInfoStatus() {
        return examInfoStatus;
    }

    public String getExamSubject() {
        return examSubject;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getYear() {
        return year;
    }

    private String examInfoStatus;
    private String examSubject;
    private Integer month;
    private Integer pageIndex;
    private Integer pageSize;
    private Integer year;

    /**
     * Each value is copied once. Later calls on the same Builder leave this bean unchanged,
     * because its fields hold immutable String and Integer values.
     */
    private ExamListRequestBean(Builder builder) {
        this.examInfoStatus = builder.examInfoStatus;
        this.examSubject = builder.examSubject;
        this.month = builder.month;
        this.pageIndex = builder.pageIndex;
        this.pageSize = builder.pageSize;
        this.year = builder.year;
    }
}
