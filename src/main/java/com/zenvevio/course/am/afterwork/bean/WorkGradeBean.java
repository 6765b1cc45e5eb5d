/*
 * Read-only: gradeId is an int and reads 0 when unset, alongside the list of grades, each with its
 * subjects.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * Grades and subjects of chapter practice, with the user's grade.
 */
public class WorkGradeBean {
    private int gradeId;
    private List<GradeAndSubjectBean> gradeAndSubjectList;

    public int getGradeId() {
        return gradeId;
    }

    public List<GradeAndSubjectBean> getGradeAndSubjectList() {
        return gradeAndSubjectList;
    }

}
