/*
 * Receives one ProblemBean nested in CustomerFeedBackBean, or an error message on failure.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;

public interface CustomerProblemDetailView {
    void getProblemDetailSuccess(CustomerFeedBackBean.ProblemBean res);
    void getProblemDetailFailure(String errorMsg);
}
