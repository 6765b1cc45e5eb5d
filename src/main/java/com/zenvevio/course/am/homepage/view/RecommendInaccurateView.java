/*
 * Success and failure-message callbacks for loading recommendation reasons and for submitting an
 * inaccurate-recommendation reason.
 */
package com.zenvevio.course.am.homepage.view;

import com.zenvevio.course.am.homepage.bean.RecommendReasonBean;

public interface RecommendInaccurateView {
    void getRecommendDateSuccess(RecommendReasonBean recommendReasonBean);
    void getRecommendDateFail(String error);

    void submitRecommendInaccurateReasonSuccess();
    void submitRecommendInaccurateReasonFail(String message);
}
