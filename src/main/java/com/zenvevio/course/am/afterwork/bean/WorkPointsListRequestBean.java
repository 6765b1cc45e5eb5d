/*
 * Built once with a subject, a phase, a page number and a page size. Only pageNum can change
 * afterwards, so the same request can be sent again for another page after calling setPageNum.
 */
package com.zenvevio.course.am.afterwork.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

/**
 * Request of one page of knowledge points of a subject and phase.
 */
public class WorkPointsListRequestBean extends BaseRequestBean {
    private String subjectName;
    private String phaseName;
    private int pageNum;
    /**
     * pageSize has no accessor here and keeps the value given at construction.
     */
    private int pageSize;

    public WorkPointsListRequestBean(String subjectName, String phaseName, int pageNum, int pageSize) {
        this.subjectName = subjectName;
        this.phaseName = phaseName;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
