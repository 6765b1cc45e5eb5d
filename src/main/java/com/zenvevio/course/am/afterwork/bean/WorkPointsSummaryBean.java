/*
 * Pairs a phase name with its list of PhaseAndSubjectBean entries through plain getters and
 * setters. The list reference is stored and returned as given, and it is null until set.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

public class WorkPointsSummaryBean {

    //学段名称
    private String phase;
    //学段学科列表
    private List<PhaseAndSubjectBean> phaseAndSubject;

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public List<PhaseAndSubjectBean> getPhaseAndSubject() {
        return phaseAndSubject;
    }

    public void setPhaseAndSubject(List<PhaseAndSubjectBean> phaseAndSubject) {
        this.phaseAndSubject = phaseAndSubject;
    }
}
