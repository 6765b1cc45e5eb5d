package com.zenvevio.course.am.mock.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

/**
 * Body of the simulation-exam filter request.
 */
public class SimulationFilterRequestBean extends BaseRequestBean {
    private int gradeId;
    private int subjectId;
    private int yearId;
    private int areaId;

    public SimulationFilterRequestBean(int gradeId, int subjectId, int yearId, int areaId) {
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.yearId = yearId;
        this.areaId = areaId;
    }
}
