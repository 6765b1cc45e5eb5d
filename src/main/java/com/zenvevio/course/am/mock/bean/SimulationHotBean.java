/*
 * Hot simulation exam entry whose count getters return display text rather than the raw values.
 */
package com.zenvevio.course.am.mock.bean;

public class SimulationHotBean {
    private String examTitle;
    private String finishCount;
    private String itemCount;
    private String epId;

    public SimulationHotBean() {

    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getFinishCount() {
        // The stored count gets a suffix; for example, finishCount "12" is returned as "12人已答".
        return finishCount+"人已答";
    }

    public String getItemCount() {
        // The count is wrapped in text on both sides, so itemCount "30" is returned as "共30题".
        return "共"+itemCount+"题";
    }

    public String getEpId() {
        return epId;
    }
}
