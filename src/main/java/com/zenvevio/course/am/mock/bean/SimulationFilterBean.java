/*
 * Holds the grade, subject and year ids currently selected, along with the option lists offered
 * for grade, subject, year and province. SimulationFilterPresenter hands the whole bean to
 * WorkSimulationFilterView in one success callback.
 */
package com.zenvevio.course.am.mock.bean;

import java.util.List;

public class SimulationFilterBean {
    /**
     * The three selected ids are plain ints, so an unset id reads as 0. Province has an option
     * list but no selected-id field.
     */
    private int gradeId;
    private int subjectId;
    private int yearId;
    private List<FilterItemBean> gradeList;
    private List<FilterItemBean> subjectList;
    private List<FilterItemBean> yearList;
    private List<FilterItemBean> provinceList;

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

    public int getYearId() {
        return yearId;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }

    /**
     * The list getters and setters hand back and store the same List reference they were given, so
     * changing a returned list also changes the list this bean holds.
     */
    public List<FilterItemBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<FilterItemBean> gradeList) {
        this.gradeList = gradeList;
    }

    public List<FilterItemBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<FilterItemBean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<FilterItemBean> getYearList() {
        return yearList;
    }

    public void setYearList(List<FilterItemBean> yearList) {
        this.yearList = yearList;
    }

    public List<FilterItemBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<FilterItemBean> provinceList) {
        this.provinceList = provinceList;
    }
}
