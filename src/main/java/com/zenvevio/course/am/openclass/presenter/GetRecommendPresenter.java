/*
 * Declares one request for recommendations keyed by a lesson id.
 */
package com.zenvevio.course.am.openclass.presenter;

public interface GetRecommendPresenter {
    void getRecommend(int lesId,int p,int n);
}
