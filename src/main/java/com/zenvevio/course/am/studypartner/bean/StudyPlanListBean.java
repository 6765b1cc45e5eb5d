/*
 * Has only a getter. planList is null unless it is filled, so callers must check it before
 * iterating.
 */
package com.zenvevio.course.am.studypartner.bean;

import java.util.List;

/**
 * The study plans with their matched study partners, shown on the flip cards.
 */
public class StudyPlanListBean {
    private List<StudyPlanBean> planList;

    public List<StudyPlanBean> getPlanList() {
        return planList;
    }
}
