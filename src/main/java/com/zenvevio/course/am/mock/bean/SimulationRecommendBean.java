/*
 * Response body for simulation recommendations, holding two parallel lists: blocks of exams and
 * exam types.
 */
package com.zenvevio.course.am.mock.bean;

import java.util.List;

public class SimulationRecommendBean {
    /**
     * The exam blocks are typed as SimulationBlockBean and the types as SimulationTypeBean. Each
     * getter returns the stored reference, or null if nothing was set.
     */
    private List<SimulationBlockBean> bodyExamListList;//推荐模块
    private List<SimulationTypeBean> recommendedTypeList;//推荐模块

    public List<SimulationBlockBean> getBodyExamListList() {
        return bodyExamListList;
    }

    public void setBodyExamListList(List<SimulationBlockBean> bodyExamListList) {
        this.bodyExamListList = bodyExamListList;
    }

    public List<SimulationTypeBean> getRecommendedTypeList() {
        return recommendedTypeList;
    }

    public void setRecommendedTypeList(List<SimulationTypeBean> recommendedTypeList) {
        this.recommendedTypeList = recommendedTypeList;
    }
}
