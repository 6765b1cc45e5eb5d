/*
 * One type serves both levels: a grade's subjects are GradeAndSubjectBean objects themselves,
 * reusing id, name and phaseId.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * A grade with its subjects (the same shape, one level down) for chapter practice.
 */
public class GradeAndSubjectBean {
    private int id;
    private String name;
    private int phaseId;
    private List<GradeAndSubjectBean> subjects;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPhaseId() {
        return phaseId;
    }

    public List<GradeAndSubjectBean> getSubjects() {
        return subjects;
    }

}
