/*
 * Groups a phase, given as a numeric id and a display name, with the source flags offered under
 * it. All three fields have both a getter and a setter.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * A learning phase of the wrong-question filter with its question sources.
 */
public class PhaseSourceBean {
    /**
     * An int, so an id that was never set reads as 0.
     */
    private int phaseId;
    private String phaseName;
    private List<SourceFlagBean> sourceFlagList;

    public int getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public List<SourceFlagBean> getSourceFlagList() {
        return sourceFlagList;
    }

    public void setSourceFlagList(List<SourceFlagBean> sourceFlagList) {
        this.sourceFlagList = sourceFlagList;
    }

}
