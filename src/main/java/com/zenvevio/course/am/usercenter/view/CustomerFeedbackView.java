/*
 * Receives the results of two loads, problems and customer info, each as a CustomerFeedBackBean,
 * or an error message for either.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;

public interface CustomerFeedbackView{

    void getProblemsSuccess(CustomerFeedBackBean res);
    void getProblemsFailure(String errorMsg);
    void getCustomerInfoSuccess(CustomerFeedBackBean res);
    void getCustomerInfoFailure(String errorMsg);
}
