/*
 * Read-only entry for one time range. It holds the range key, its display text, the year and month
 * as strings, the phases inside the range (each carrying its own sources) and a flat source list
 * for the range as a whole.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * A time range of the wrong-question filter with its phases.
 */
public class TimePhaseSourceBean {
    private String timeRange;
    private String text;
    private String year;
    private String month;
    private List<PhaseSourceBean> phaseIdSourceList;
    private List<SourceFlagBean> sourceFlagList;

    public String getTimeRange() {
        return timeRange;
    }

    public String getText() {
        return text;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public List<PhaseSourceBean> getPhaseIdSourceList() {
        return phaseIdSourceList;
    }

    public List<SourceFlagBean> getSourceFlagList() {
        return sourceFlagList;
    }

}
