/*
 * Carries the paper type, the filter and the paging of one list request. typeId and pageSize have
 * no setter and stay as constructed. The filter fields and pageNum can be changed, so the same
 * object can be reused for the next page or a new filter.
 */
package com.zenvevio.course.am.mock.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

/**
 * Body of one page of simulation papers of a type with the chosen filter.
 */
public class WorkSimulationListRequestBean extends BaseRequestBean {
    private int typeId;
    private int gradeId;
    private int subjectId;
    private int year;
    private int areaId;
    private int pageNum;
    private int pageSize;

    public WorkSimulationListRequestBean(int typeId, int gradeId, int subjectId, int year, int areaId, int pageNum, int pageSize) {
        this.typeId = typeId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.year = year;
        this.areaId = areaId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * pageNum has a setter but no getter, so callers must track the page themselves. For example,
     * they set 2 after page 1 loads.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
