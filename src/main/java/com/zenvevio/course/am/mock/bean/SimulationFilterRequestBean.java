/*
 * Request body for the filter. All four fields are set once in the constructor and have no
 * getters, so each change of filter needs a new object.
 */
package com.zenvevio.course.am.mock.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

/**
 * Body of the simulation-exam filter request: the exam type and the grade, subject and year chosen (0 = none).
 */
public class SimulationFilterRequestBean extends BaseRequestBean {
    private int typeId;
    private int gradeId;
    private int subjectId;
    private int yearId;

    public SimulationFilterRequestBean(int typeId, int gradeId, int subjectId, int yearId) {
        this.typeId = typeId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.yearId = yearId;
    }
}
