/*
 * Wraps one list of week-recommendation items typed as LearnDataRecommendBean's nested ListBean.
 * The list is null until set and is returned as stored.
 */
package com.zenvevio.course.am.homepage.bean;

import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;

import java.util.List;

public class LearnDataLesson  {


    private List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> list;


    public List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> list) {
        this.list = list;
    }


}
