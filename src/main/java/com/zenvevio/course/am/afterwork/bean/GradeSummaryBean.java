/*
 * Plain holder that pairs a phase label and a ready-made done-count text with the subject modules
 * for that phase. It only has getters and setters, with no copying or checks on the values.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

public class GradeSummaryBean {
    private String hasDoneNumStr;
    private String phase;
    private List<SubjectModuleBean> moduleBeans;

    public String getHasDoneNumStr() {
        return hasDoneNumStr;
    }

    public void setHasDoneNumStr(String hasDoneNumStr) {
        this.hasDoneNumStr = hasDoneNumStr;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public List<SubjectModuleBean> getModuleBeans() {
        return moduleBeans;
    }

    public void setModuleBeans(List<SubjectModuleBean> moduleBeans) {
        this.moduleBeans = moduleBeans;
    }
}
